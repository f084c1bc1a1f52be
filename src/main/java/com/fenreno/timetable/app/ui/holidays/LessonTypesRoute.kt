/*
 * Serves the lesson type selection screen as a navigation destination and gives it the controller
 * this route was created with.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenreno.timetable.app.ui.selection.lessons.types.LessonTypeSelection

class LessonTypesRoute(private val navController: NavHostController) {

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        LessonTypeSelection.Screen(navController)
    }
}
