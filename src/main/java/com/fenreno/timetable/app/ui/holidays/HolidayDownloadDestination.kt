package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2

import com.fenreno.timetable.app.ui.holidays.download.HolidayDownloadScreen

/**
 * Renders the holiday download screen. scope and backStackEntry are not used.
 */
internal class HolidayDownloadDestination(private val navController: t_2) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Start and end both sit behind isTraceInProgress, so nothing is traced when tracing is
        // off.
        if (isTraceInProgress()) traceEventStart(
            95422888,
            changed,
            -1,
            "com.example.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:78)"
        )
        HolidayDownloadScreen(navController, composer, 0)
        if (isTraceInProgress()) traceEventEnd()
    }
}
