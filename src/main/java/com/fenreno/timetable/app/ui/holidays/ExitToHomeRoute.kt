package com.fenreno.timetable.app.ui.holidays

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.utils.ActivityNavigator
import unnamed.PlusInfoScreen

class ExitToHomeRoute(private val context: Context) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Requires an Activity context. The cast throws ClassCastException otherwise, after the home
     * activity has already been requested. Home is started before this screen finishes.
     */
    private fun finishToHome(context: Context) {
        ActivityNavigator.navigate(context, HomeActivity::class)
        (context as Activity).finish()
    }

    override fun invoke(composableScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry, composer: Composer, i: Int) {
        if (isTraceInProgress())
            traceEventStart(1035200642, i, -1, "com.fenreno.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:168)")
        // The lambda captures this local copy of the context.
        val context = context
        // Remembered callback, recreated only when the context changes
        composer.T(1650050031)
        val changed = composer.k(context)
        var it = composer.rememberedValue()
        // Empty means no value is stored yet, so the first pass always creates the lambda; later
        // passes reuse it.
        if (changed || it == Composer.Empty) {
            it = { finishToHome(context) }
            composer.updateRememberedValue(it)
        }
        // The cast holds because this block only ever stores a () -> Unit here.
        val onClose = it as () -> Unit
        composer.I()
        PlusInfoScreen(onClose, null, composer, 0, 2)
        if (isTraceInProgress())
            traceEventEnd()
    }
}
