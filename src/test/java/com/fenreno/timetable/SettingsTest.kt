/*
 * Tests settings screens reached from the drawer's general settings item. openSettings starts the
 * app and fires that item. openEntry clicks an entry, waits until the shown fragment is no longer
 * the overview, checks the title, then pops back and waits for the overview again, so several
 * entries can be opened one after another in one test. The display test reads the switches through
 * an AppSettingsImpl built over the same preferences, and the sync test stores a timestamp and
 * looks for its formatted text.
 */
package com.fenreno.timetable

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.ui.settings.AppSettingsImpl_Factory
import com.fenreno.timetable.app.ui.settings.fragments.AutoMutingPreference
import com.fenreno.timetable.app.ui.settings.fragments.NotificationPreferenceFragment
import com.fenreno.timetable.app.ui.settings.fragments.PremiumPreferencesFragment
import com.fenreno.timetable.app.ui.settings.fragments.SyncPreferencesFragment
import com.fenreno.timetable.app.ui.settings.fragments.TimetablePreferences
import com.google.android.material.navigation.NavigationView
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 4 (settings) and job 5's premium screen: reached from the drawer's settings entry. */
class SettingsTest : AppTestBase() {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * The topmost fragment in the nav host's child manager, or null when none is attached.
     */
    private fun HomeActivity.shownFragment(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.lastOrNull()

    /**
     * Only fires the drawer item; the waiting is left to the clickText and idleUntil calls that
     * follow.
     */
    private fun openSettings(): HomeActivity = startApp().also {
        it.findViewById<NavigationView>(R.id.home_nav).menu.performIdentifierAction(R.id.nav_setting_general, 0)
    }

    /** Opens the overview entry [title] and returns the screen it shows. */
    private fun HomeActivity.openEntry(title: Int): Fragment {
        clickText(this, getString(title))
        // The wait ends when any screen other than the overview shows, so the type of the entry's
        // screen is checked by the caller.
        idleUntil(message = getString(title)) { shownFragment() !is com.fenreno.timetable.app.ui.settings.fragments.OverviewPreferencesFragment }
        assertEquals(getString(title), supportActionBar!!.title)
        // The screen is captured before popping back, so the caller gets it even though the
        // overview shows again when this returns.
        return shownFragment()!!.also {
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.popBackStack()
            idleUntil { shownFragment() is com.fenreno.timetable.app.ui.settings.fragments.OverviewPreferencesFragment }
        }
    }

    @Test
    fun overviewOpensEachSettingsScreen() {
        val home = openSettings()
        assertTrue(home.openEntry(R.string.schedule_configuration) is TimetablePreferences)
        assertTrue(home.openEntry(R.string.settings_notifications) is NotificationPreferenceFragment)
        assertTrue(home.openEntry(R.string.muting) is AutoMutingPreference)
        assertTrue(home.openEntry(R.string.settings_sync) is SyncPreferencesFragment)
        assertTrue(home.openEntry(R.string.timetable_deluxe_plus) is PremiumPreferencesFragment)
    }

    @Test
    fun displaySwitchesAreStoredUnderTheKeysTheTimetableReads() {
        val home = openSettings()
        clickText(home, home.getString(R.string.schedule_configuration))
        // Built with the generated factory over the same preferences; its later answers change
        // after the clicks without a rebuild, so it reads them on each call.
        val settings = AppSettingsImpl_Factory.newInstance(app, prefs)
        // Starting values: teacher hidden, location shown; each click below flips one.
        assertFalse(settings.showTeacher())
        assertTrue(settings.showLocation())

        clickText(home, home.getString(R.string.settings_show_teacher))
        clickText(home, home.getString(R.string.settings_show_location))
        assertTrue(settings.showTeacher())
        assertFalse(settings.showLocation())
        // The timetable config must follow the same stored key as showLocation.
        assertFalse(settings.timeTableConfig.showLocation)
    }

    @Test
    fun syncScreenShowsTheLastSync() {
        val last = LocalDateTime.of(2026, 3, 4, 10, 15)
        // A fixed local date and time stored as epoch millis in the system zone.
        prefs.edit().putLong("last_successful_sync", last.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()).commit()
        val home = openSettings()
        clickText(home, home.getString(R.string.settings_sync))
        // The expected text comes from the screen's own formatter, so the test does not depend on
        // the format.
        val shown = SyncPreferencesFragment.dateTimeFormatter.format(last)
        idleUntil(message = "the last sync time") { findText(home.window.decorView, shown) != null }
    }

    /** Job 5: without Plus the premium screen offers no trial. */
    @Test
    fun premiumScreenOffersNoTrialWithoutPlus() {
        val home = openSettings()
        clickText(home, home.getString(R.string.timetable_deluxe_plus))
        idleUntil { findText(home.window.decorView, home.getString(R.string.settings_subscriptions)) != null }
        // The subscriptions entry shows, yet no trial entry may appear.
        assertNull(findText(home.window.decorView, home.getString(R.string.settings_trial)))
    }
}
