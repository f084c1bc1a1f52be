/*
 * Shows a back button whose click pops the top entry off the navigation back stack held by this
 * route's controller.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import back.PopBackButton

class PopBackRoute(private val navController: NavHostController) {

    private fun popBack(navController: NavHostController) {
        // popBackStack returns false when nothing could be popped; that result is discarded here,
        // so the button gives no signal either way.
        navController.popBackStack()
    }

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        // Remembered callback, recreated only when the nav controller changes
        val onBack = remember(navController) { { popBack(navController) } }
        PopBackButton.Button(onBack = onBack)
    }
}
