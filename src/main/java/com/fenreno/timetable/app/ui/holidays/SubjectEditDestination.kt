/*
 * Presents the subject edit screen as a navigation destination, and its content forwards the
 * navigation controller given at construction to it.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenreno.timetable.app.ui.subject.edit.SubjectEditScreen

internal class SubjectEditDestination(private val navController: NavHostController) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        SubjectEditScreen(navController)
    }
}
