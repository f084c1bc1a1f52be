package widgets

import androidx.compose.runtime.Composable

/** A progress indicator in the middle of the list while a tab's exams load. */
@Composable
fun ExamListLoading() = LoadingIndicator()
