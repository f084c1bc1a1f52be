/*
 * Shows the lesson rooms from ListLessonLocationsViewModel in the shared SelectionScaffold and
 * sends its add, rename and delete actions to addLocation, updateLocation and deleteLocation.
 */
package com.fenreno.timetable.app.ui.selection.lessons.locations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.selection.SelectionScaffold

/** Lists the lesson rooms; in select mode a tap hands the room's id back as lesson_location_id. */
object LessonLocationSelection {
    @Composable
    fun Screen(navController: NavController, viewModel: ListLessonLocationsViewModel = viewModel()) {
        // Observed as state, so a room added or removed through the view model appears with the
        // next emission.
        val locations by viewModel.locations.collectAsState()
        // Outside select mode resultKey is null and no id is handed back; a rename keeps every
        // other field of the room.
        SelectionScaffold(
            title = stringResource(R.string.location),
            entities = locations,
            navController = navController,
            resultKey = if (viewModel.isSelectMode) "lesson_location_id" else null,
            finishOnBack = false,
            onCreate = viewModel::addLocation,
            onRename = { location, name -> viewModel.updateLocation(location.copy(name = name)) },
            onDelete = viewModel::deleteLocation,
        )
    }
}
