/*
 * Opens the task edit screen for the ID in the taskId route argument, along with the navigation
 * controller.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenreno.timetable.app.ui.tasks.edit.TaskEditScreen

internal class TaskEditDestination(private val navController: NavHostController) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        // A null argument bundle, or a bundle without taskId, gives 0L.
        TaskEditScreen(backStackEntry.arguments?.getLong("taskId") ?: 0L, navController)
    }
}
