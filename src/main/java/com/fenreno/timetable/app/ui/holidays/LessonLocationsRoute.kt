/*
 * Serves the lesson location selection screen as a navigation destination, passing along the
 * controller this route was built with.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenreno.timetable.app.ui.selection.lessons.locations.LessonLocationSelection

class LessonLocationsRoute(private val navController: NavHostController) {

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        LessonLocationSelection.Screen(navController)
    }
}
