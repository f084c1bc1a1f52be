/*
 * Presents the holiday list screen as a navigation destination, and its composable content
 * forwards the stored navigation controller to that screen and nothing else.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenreno.timetable.app.ui.holidays.list.HolidayListScreen

internal class HolidayListDestination(private val navController: NavHostController) {

    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        HolidayListScreen(navController)
    }
}
