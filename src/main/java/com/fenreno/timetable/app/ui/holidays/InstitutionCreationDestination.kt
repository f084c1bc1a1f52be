/*
 * Renders the institution autocomplete screen as a navigation destination, passing it the
 * navigation controller supplied when this destination object was constructed.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenreno.timetable.app.ui.institution.creation.InstitutionAutocompleteScreen

internal class InstitutionCreationDestination(private val navController: NavHostController) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        InstitutionAutocompleteScreen(navController)
    }
}
