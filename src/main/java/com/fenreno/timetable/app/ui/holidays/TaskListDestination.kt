/*
 * Compose navigation destination that renders the task list screen, passing the constructor's
 * navigation controller; the back stack entry is not forwarded.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenreno.timetable.app.ui.tasks.list.TaskListScreen

/**
 * Destination body for the task list.
 */
internal class TaskListDestination(
    private val navController: NavHostController
) {

    @Composable
    fun Content(entry: NavBackStackEntry) {
        TaskListScreen(navController = this.navController)
    }
}
