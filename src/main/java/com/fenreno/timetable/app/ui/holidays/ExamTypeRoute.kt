/*
 * Serves the exam type selection screen as a navigation destination and passes it the controller
 * supplied when the route was built.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenreno.timetable.app.ui.selection.exam.type.ExamTypeSelection

class ExamTypeRoute(private val navController: NavHostController) {

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        ExamTypeSelection.Screen(navController)
    }
}
