/*
 * Wraps the holiday download screen as a navigation destination whose composable content hands the
 * navigation controller it holds straight to that screen.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenreno.timetable.app.ui.holidays.download.HolidayDownloadScreen

internal class HolidayDownloadDestination(private val navController: NavHostController) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        HolidayDownloadScreen(navController)
    }
}
