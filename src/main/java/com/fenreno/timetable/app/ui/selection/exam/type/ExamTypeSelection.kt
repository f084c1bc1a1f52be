/*
 * Shows the exam types from ListExamTypesViewModel in the shared SelectionScaffold, whose add,
 * rename and delete actions go to the view model's addExamType, updateExamType and deleteExamType.
 */
package com.fenreno.timetable.app.ui.selection.exam.type

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.selection.SelectionScaffold

/** Lists the exam types; in select mode a tap hands the type's id back as exam_type_id. */
object ExamTypeSelection {
    @Composable
    fun Screen(navController: NavController, viewModel: ListExamTypesViewModel = viewModel()) {
        // Each emission of examTypes recomposes the screen with the new list.
        val types by viewModel.examTypes.collectAsState()
        // The result key is set only in select mode; a rename passes a copy of the type with just
        // the new name.
        SelectionScaffold(
            title = stringResource(R.string.exam_types),
            entities = types,
            navController = navController,
            resultKey = if (viewModel.isSelectMode) "exam_type_id" else null,
            finishOnBack = false,
            onCreate = viewModel::addExamType,
            onRename = { type, name -> viewModel.updateExamType(type.copy(name = name)) },
            onDelete = viewModel::deleteExamType,
        )
    }
}
