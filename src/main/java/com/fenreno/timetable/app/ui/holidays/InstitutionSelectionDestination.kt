/*
 * Shows the institution selection screen as a navigation destination. It gives that screen the
 * navigation controller and a callback that opens a URL through the Feedback helper, using the
 * Android context stored at construction.
 */
package com.fenreno.timetable.app.ui.holidays

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fenreno.timetable.app.ui.institution.selection.InstitutionSelectionScreen
import com.fenreno.timetable.misc.Feedback

import java.net.URL

internal class InstitutionSelectionDestination(
    private val navController: NavHostController,
    private val context: Context
) {
    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        // The URL opener is remembered and only recreated when the context changes
        val function = remember(context) { { url: URL -> openUrl(context, url) } }
        InstitutionSelectionScreen(navController, function)
    }

    /**
     * Converts the URL to its string form, since Feedback.openUrl is given text here; the context
     * comes from the remembered lambda.
     */
    private fun openUrl(context: Context, url: URL) {
        Feedback.openUrl(context, url.toString())
    }
}
