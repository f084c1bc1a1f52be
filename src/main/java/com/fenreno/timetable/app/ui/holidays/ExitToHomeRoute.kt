/*
 * Shows the info screen and, when it is closed, opens the home activity and then finishes the
 * current one.
 */
package com.fenreno.timetable.app.ui.holidays

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.utils.ActivityNavigator
import unnamed.PlusInfoScreen

class ExitToHomeRoute(private val context: Context) {

    /**
     * The context must be an Activity, or the cast throws ClassCastException after home has
     * already been started; the same context held by the route is passed in here.
     */
    private fun finishToHome(context: Context) {
        ActivityNavigator.navigate(context, HomeActivity::class)
        (context as Activity).finish()
    }

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        // Remembered callback, recreated only when the context changes
        val onClose = remember(context) { { finishToHome(context) } }
        PlusInfoScreen(onClose)
    }
}
