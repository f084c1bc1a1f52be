package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2

import com.fenreno.timetable.app.ui.lesson.day.LessonDayScreen

/**
 * Renders the lesson day screen from navController alone. backStackEntry is ignored.
 */
internal class LessonDayDestination(private val navController: t_2) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        if (isTraceInProgress()) traceEventStart(
            1427419995,
            changed,
            -1,
            "com.example.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:215)"
        )
        // The second argument is always null, so no route data reaches the screen.
        LessonDayScreen(navController, null, composer, 0, 2)
        if (isTraceInProgress()) traceEventEnd()
    }
}
