package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2
import back.PopBackButton

class PopBackRoute(private val navController: t_2) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Reached only through the remembered onBack lambda below.
     */
    private fun popBack(navController: t_2) {
        navController.f0()
    }

    override fun invoke(composableScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry, composer: Composer, i: Int) {
        if (isTraceInProgress())
            traceEventStart(-183078975, i, -1, "com.fenreno.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:159)")
        // The lambda captures this local copy of the controller.
        val navController = navController
        // Remembered callback, recreated only when the nav controller changes
        composer.T(1650037896)
        val changed = composer.k(navController)
        var it = composer.rememberedValue()
        // Empty means nothing is stored yet, as on the first pass, so a lambda is created then;
        // otherwise the stored one is reused.
        if (changed || it == Composer.Empty) {
            it = { popBack(navController) }
            composer.updateRememberedValue(it)
        }
        // The cast holds because this block only ever stores a () -> Unit here.
        val onBack = it as () -> Unit
        composer.I()
        PopBackButton.Button(null, onBack, composer, 0, 1)
        if (isTraceInProgress())
            traceEventEnd()
    }
}
