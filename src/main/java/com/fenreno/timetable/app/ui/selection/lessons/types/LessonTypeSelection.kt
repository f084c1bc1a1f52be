/*
 * Shows the lesson types from ListLessonTypesViewModel in the shared SelectionScaffold; its
 * create, rename and delete actions go to the view model's create, update and delete.
 */
package com.fenreno.timetable.app.ui.selection.lessons.types

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.selection.SelectionScaffold

/** Lists the lesson types; in single-select mode a tap hands the type's id back as lesson_type_id. */
object LessonTypeSelection {
    @Composable
    fun Screen(navController: NavController, viewModel: ListLessonTypesViewModel = viewModel()) {
        // Recomposes with each list the view model emits.
        val types by viewModel.lessonTypes.collectAsState()
        // The id is handed back as lesson_type_id only when isSingleSelect is true; a rename
        // updates a copy of the type that carries the new name.
        SelectionScaffold(
            title = stringResource(R.string.lesson_types),
            entities = types,
            navController = navController,
            resultKey = if (viewModel.isSingleSelect) "lesson_type_id" else null,
            finishOnBack = false,
            onCreate = viewModel::create,
            onRename = { type, name -> viewModel.update(type.copy(name = name)) },
            onDelete = viewModel::delete,
        )
    }
}
