/*
 * Renders the lesson edit screen for a navigation destination, passing the stored navigation
 * controller through the screen's named navController parameter.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenreno.timetable.app.ui.lesson.edit.LessonEditScreen

internal class LessonEditDestination(private val navController: NavHostController) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        LessonEditScreen(navController = navController)
    }
}
