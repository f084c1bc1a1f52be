package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2
import com.fenreno.timetable.app.ui.selection.schedules.ListTimetablesScreen

/**
 * Navigation destination listing timetables. The animation scope and back stack entry go unused,
 * so any entry renders the same list.
 */
class TimetablesRoute(private val navController: t_2) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(composableScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry, composer: Composer, i: Int) {
        // Trace events are emitted only while tracing is active.
        if (isTraceInProgress())
            traceEventStart(-761230147, i, -1, "com.fenreno.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:143)")
        ListTimetablesScreen(navController, composer, 0)
        if (isTraceInProgress())
            traceEventEnd()
    }
}
