/*
 * Hosts the lesson day screen as a navigation destination, and its composable content gives that
 * screen only the held navigation controller.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenreno.timetable.app.ui.lesson.day.LessonDayScreen

internal class LessonDayDestination(private val navController: NavHostController) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        LessonDayScreen(navController)
    }
}
