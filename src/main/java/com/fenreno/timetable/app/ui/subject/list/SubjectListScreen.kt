package com.fenreno.timetable.app.ui.subject.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.app.ui.selection.SelectionScaffold

/**
 * Lists the subjects. When selecting, a tap hands the subject's id back as subject_id; otherwise
 * it opens the subject. The add button opens the subject editor.
 */
@Composable
fun SubjectListScreen(navController: NavController, viewModel: ListSubjectsViewModel = viewModel()) {
    val subjects by viewModel.subjects.collectAsState()
    SelectionScaffold(
        title = stringResource(R.string.subjects),
        entities = subjects,
        navController = navController,
        resultKey = if (viewModel.isSelectMode) "subject_id" else null,
        finishOnBack = false,
        onAddClick = { navController.navigate(HolidayListArgs.Args()) },
        onEntityClick = { navController.navigate(HolidayListArgs.SubjectDetail(it.id, !viewModel.isReadOnly)) },
        onDelete = viewModel::deleteSubject,
    )
}
