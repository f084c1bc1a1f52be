/*
 * Binds the holiday edit screen to a navigation destination, and rendering its content passes the
 * navigation controller given at construction on to that screen.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenreno.timetable.app.ui.holidays.create.HolidayEditScreen

internal class HolidayEditDestination(private val navController: NavHostController) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        HolidayEditScreen(navController)
    }
}
