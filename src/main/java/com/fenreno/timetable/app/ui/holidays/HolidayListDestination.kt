package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2

import com.fenreno.timetable.app.ui.holidays.list.HolidayListScreen

/**
 * Renders the holiday list with the shared navController. Nothing is read from the back stack
 * entry.
 */
internal class HolidayListDestination(private val navController: t_2) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Start and end are both guarded by isTraceInProgress, so no section is left open when
        // tracing is off.
        if (isTraceInProgress()) traceEventStart(
            297963630,
            changed,
            -1,
            "com.example.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:58)"
        )
        HolidayListScreen(navController, composer, 0, 0)
        if (isTraceInProgress()) traceEventEnd()
    }
}
