package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2
import com.fenreno.timetable.app.ui.subject.detail.components.SubjectDetailScreen

/**
 * Navigation destination that shows SubjectDetailScreen. It ignores the animation scope and back
 * stack entry, so every entry renders the same screen.
 */
class SubjectDetailRoute(private val navController: t_2) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(composableScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry, composer: Composer, i: Int) {
        // Trace events are emitted only while tracing is active.
        if (isTraceInProgress())
            traceEventStart(1891853677, i, -1, "com.fenreno.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:127)")
        SubjectDetailScreen(navController, null, composer, 0, 2)
        if (isTraceInProgress())
            traceEventEnd()
    }
}
