package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2

import com.fenreno.timetable.app.ui.subject.edit.subjectEditScreen

/**
 * Destination content for the subject edit screen. Only navController is used; scope and
 * backStackEntry are ignored.
 */
internal class SubjectEditDestination(private val navController: t_2) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // The trace section started here is ended below under the same check, so tracing stays
        // balanced.
        if (isTraceInProgress()) traceEventStart(
            -2041487037,
            changed,
            -1,
            "com.example.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:181)"
        )
        subjectEditScreen(navController, composer, 0)
        if (isTraceInProgress()) traceEventEnd()
    }
}
