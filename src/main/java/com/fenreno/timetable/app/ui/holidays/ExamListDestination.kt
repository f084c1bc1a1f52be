package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2
import com.fenreno.timetable.app.ui.exams.list.ExamListScreen

/**
 * Destination body for the exam list. It implements Function4 so it can be passed where a
 * four-argument destination content function is expected, forwarding straight to Content.
 */
internal class ExamListDestination(
    private val navController: t_2
) : Function4<b_2, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        scope: b_2,
        entry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ) {
        Content(scope, entry, composer, changed)
    }

    fun Content(
        scope: b_2,
        entry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ) {
        // Start and end use the same check, so each trace section opened here is closed once the
        // screen has been emitted.
        if (isTraceInProgress()) {
            traceEventStart(
                1313702505,
                changed,
                -1,
                "com.fenreno.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:87)"
            )
        }
        ExamListScreen(navController = this.navController, composer, 0, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
