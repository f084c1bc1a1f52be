/*
 * Serves the exam group selection screen as a navigation destination and hands it the controller
 * given at construction, so the screen drives its own navigation.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenreno.timetable.app.ui.selection.exam.group.ExamGroupSelection

class ExamGroupRoute(private val navController: NavHostController) {

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        ExamGroupSelection.Screen(navController = navController)
    }
}
