/*
 * Compose navigation destination that renders the subject list screen with the controller given at
 * construction; only the controller reaches the screen.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenreno.timetable.app.ui.subject.list.SubjectListScreen

/**
 * Destination body for the subject list.
 */
internal class SubjectListDestination(
    private val navController: NavHostController
) {

    @Composable
    fun Content(entry: NavBackStackEntry) {
        SubjectListScreen(this.navController)
    }
}
