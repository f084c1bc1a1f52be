package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2

import com.fenreno.timetable.app.ui.holidays.create.HolidayEditScreen

/**
 * Renders the holiday edit screen. Nothing from the back stack entry is passed on.
 */
internal class HolidayEditDestination(private val navController: t_2) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // The trace section is closed after the screen call, under the same isTraceInProgress
        // check.
        if (isTraceInProgress()) traceEventStart(
            735551333,
            changed,
            -1,
            "com.example.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:61)"
        )
        HolidayEditScreen(navController, composer, 0, 0)
        if (isTraceInProgress()) traceEventEnd()
    }
}
