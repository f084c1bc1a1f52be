/*
 * Serves the group screen as a navigation destination, giving it the controller held by this
 * route.
 */
package com.fenreno.timetable.app.ui.holidays

import group.GroupScreen
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class GroupRoute(private val navController: NavHostController) {

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        GroupScreen.Screen(navController)
    }
}
