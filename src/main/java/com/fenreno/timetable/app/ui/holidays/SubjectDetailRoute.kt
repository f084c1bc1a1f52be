/*
 * Serves the subject detail screen as a navigation destination and passes it the controller
 * supplied to this route.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenreno.timetable.app.ui.subject.detail.components.SubjectDetailScreen

class SubjectDetailRoute(private val navController: NavHostController) {

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        SubjectDetailScreen(navController)
    }
}
