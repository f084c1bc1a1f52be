package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2

import com.fenreno.timetable.app.ui.tasks.edit.TaskEditScreen

/**
 * Renders the task edit screen for the taskId found in the back stack entry's arguments.
 */
internal class TaskEditDestination(private val navController: t_2) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        if (isTraceInProgress()) traceEventStart(
            -823207420,
            changed,
            -1,
            "com.example.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:191)"
        )
        // Null arguments fall back to 0L, and Bundle.getLong also returns 0L when taskId is
        // missing.
        TaskEditScreen(backStackEntry.arguments?.getLong("taskId") ?: 0L, navController, composer, 0, 0)
        if (isTraceInProgress()) traceEventEnd()
    }
}
