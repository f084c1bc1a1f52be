/*
 * Serves the timetable list screen as a navigation destination, handing it the controller this
 * route was constructed with.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenreno.timetable.app.ui.selection.schedules.ListTimetablesScreen

class TimetablesRoute(private val navController: NavHostController) {

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        ListTimetablesScreen(navController)
    }
}
