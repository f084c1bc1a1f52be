package components

import androidx.compose.runtime.Composable
import widgets.LoadingIndicator

/** A progress indicator in the middle of the screen while content loads. */
@Composable
fun LoadingState() = LoadingIndicator()
