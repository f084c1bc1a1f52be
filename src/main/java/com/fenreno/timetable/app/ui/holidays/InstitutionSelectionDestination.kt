package com.fenreno.timetable.app.ui.holidays

import android.content.Context

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2

import com.fenreno.timetable.app.ui.institution.selection.InstitutionSelectionScreen
import com.fenreno.timetable.misc.Feedback

import java.net.URL

/**
 * Renders institution selection and gives it a URL callback that opens links with the held
 * Context.
 */
internal class InstitutionSelectionDestination(
    private val navController: t_2,
    private val context: Context
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        if (isTraceInProgress()) traceEventStart(
            -1122856729,
            changed,
            -1,
            "com.example.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:73)"
        )
        val navController = this.navController
        composer.T(1649922675)
        val invalid = composer.k(this.context)
        val context = this.context
        var rememberedValue = composer.rememberedValue()
        // The URL opener is remembered and only recreated when the context changes
        if (invalid || rememberedValue == Composer.Empty) {
            // The lambda captures the local context, which is the same value compared for changes
            // above.
            rememberedValue = { url: URL ->
                openUrl(
                    context,
                    url
                )
            }
            composer.updateRememberedValue(rememberedValue)
        }
        // The remembered value is either the lambda just stored or one stored by an earlier pass,
        // so the cast holds.
        @Suppress("UNCHECKED_CAST")
        val function = rememberedValue as (URL) -> Unit
        composer.I()
        InstitutionSelectionScreen(navController, function, composer, 0, 0)
        if (isTraceInProgress()) traceEventEnd()
    }

    /**
     * Wraps Feedback.openUrl with the context captured when the callback was remembered.
     */
    private fun openUrl(context: Context, url: URL) {
        Feedback.openUrl(context, url)
    }
}
