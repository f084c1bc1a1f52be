/*
 * Compose navigation destination that renders the exam edit screen, handing it the stored
 * navigation controller; the back stack entry is not forwarded.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenreno.timetable.app.ui.exams.edit.ExamEditScreen

/**
 * Destination body for exam editing.
 */
internal class ExamEditDestination(
    private val navController: NavHostController
) {

    @Composable
    fun Content(entry: NavBackStackEntry) {
        ExamEditScreen(navController = this.navController)
    }
}
