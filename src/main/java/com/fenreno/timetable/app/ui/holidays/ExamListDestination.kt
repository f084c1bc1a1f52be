/*
 * Compose navigation destination that renders the exam list screen with the controller given at
 * construction; only the controller reaches the screen.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenreno.timetable.app.ui.exams.list.ExamListScreen

/**
 * Destination body for the exam list.
 */
internal class ExamListDestination(
    private val navController: NavHostController
) {

    @Composable
    fun Content(entry: NavBackStackEntry) {
        ExamListScreen(this.navController)
    }
}
