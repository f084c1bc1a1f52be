/*
 * Feeds the exam groups from ListExamGroupsViewModel into the shared SelectionScaffold and routes
 * the scaffold's create, rename and delete actions back to that view model.
 */
package com.fenreno.timetable.app.ui.selection.exam.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.selection.SelectionScaffold

/** Lists the exam groups; in select mode a tap hands the group's id back as exam_group_id. */
object ExamGroupSelection {
    @Composable
    fun Screen(viewModel: ListExamGroupsViewModel = viewModel(), navController: NavController) {
        // collectAsState recomposes the screen with each new list the view model emits.
        val groups by viewModel.examGroups.collectAsState()
        // A null resultKey keeps the scaffold from handing any id back; a rename copies the group
        // with only its name replaced before updating it.
        SelectionScaffold(
            title = stringResource(R.string.exam_groups),
            entities = groups,
            navController = navController,
            resultKey = if (viewModel.isSelectMode) "exam_group_id" else null,
            finishOnBack = false,
            onCreate = viewModel::create,
            onRename = { group, name -> viewModel.update(group.copy(name = name)) },
            onDelete = viewModel::delete,
        )
    }
}
