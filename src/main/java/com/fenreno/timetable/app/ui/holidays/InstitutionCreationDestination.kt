package com.fenreno.timetable.app.ui.holidays

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.t_2

import com.fenreno.timetable.app.ui.institution.creation.institutionAutocompleteScreen

/**
 * Renders the institution autocomplete screen with the shared navController. Route arguments are
 * ignored.
 */
internal class InstitutionCreationDestination(private val navController: t_2) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Tracing start and end share one check, so a started section always ends.
        if (isTraceInProgress()) traceEventStart(
            1953830950,
            changed,
            -1,
            "com.example.timetable.app.ui.holidays.HolidayApp.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HolidayApp.kt:64)"
        )
        institutionAutocompleteScreen(navController, composer, 0, 0)
        if (isTraceInProgress()) traceEventEnd()
    }
}
