/*
 * Checks the upgrade path for a user without Plus. The test seeds a start count of 40 and an
 * install time 30 days back, then starts the app. It picks the first options menu item, follows it
 * to the Plus info destination, and then expects that screen's button to start a store intent.
 */
package com.fenreno.timetable

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 5: without Plus, past the trial, the home screen's heart leads to the Plus info, which opens the store. */
class PlusTest : AppTestBase() {

    @Test
    fun heartLeadsToThePlusInfoAndItsButtonToTheStore() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("spp_start_count", 40).commit()
        // Robolectric's mutable package info lets the test move the install time back before the
        // app starts.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        val home = startApp()

        // The heart is expected as the first options menu item; its title identifies it.
        val heart = shadowOf(home).optionsMenu.getItem(0)
        assertEquals(home.getString(R.string.timetable_deluxe_plus), heart.title)
        shadowOf(home).clickMenuItem(heart.itemId)
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idleUntil(message = "the Plus info") { nav.currentDestination?.id == R.id.plusInfoFragment }

        home.findViewById<android.view.View>(R.id.buttonGotoPlus).performClick()
        val store = shadowOf(home).nextStartedActivity
        // The button must start a VIEW intent on the store details URI.
        assertEquals(Intent.ACTION_VIEW to "market://details?id=com.example.timetable", store.action to store.dataString)
    }
}
