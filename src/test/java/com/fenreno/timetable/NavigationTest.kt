/*
 * Checks that every entry point of HomeActivity leads to the expected screen. Drawer items are
 * fired through the NavigationView's menu. Items that stay in the activity are compared with a
 * table of NavController destinations and action bar titles; items that leave it are checked
 * through Robolectric's record of started intents, read in order. After each in-app destination
 * the test pops back to homeFragment and waits for it, so every entry starts from home.
 */
package com.fenreno.timetable

import android.content.Intent
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity
import com.fenreno.timetable.app.tasks.edit.TaskEditActivity
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 3: the drawer and the home menu card lead to their screens, each titled by its own name. */
class NavigationTest : AppTestBase() {

    /**
     * Looks the NavController up through the nav host fragment on every call instead of holding
     * one.
     */
    private fun HomeActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun HomeActivity.drawer(item: Int) {
        // Acts as if the user had picked the menu item; the idleUntil below has a condition that
        // holds at once, so it never blocks.
        findViewById<NavigationView>(R.id.home_nav).menu.performIdentifierAction(item, 0)
        idleUntil { true }
    }

    @Test
    fun drawerItemsOpenTheirDestinations() {
        val home = startApp()
        // Maps each drawer item to a pair of the destination id expected on the NavController and
        // the string expected as the action bar title.
        val destinations = mapOf(
            R.id.nav_manage_subjects to (R.id.subjectEntityListFragment to R.string.subjects),
            R.id.nav_manage_teachers to (R.id.teacherEntityListFragment to R.string.teachers),
            R.id.nav_manage_locations to (R.id.locationEntityListFragment to R.string.location),
            R.id.nav_manage_timetables to (R.id.timetableEntityListFragment to R.string.timetables),
            R.id.nav_manage_lessons to (R.id.lessonEntityListFragment to R.string.lessons),
            R.id.nav_create_lesson to (R.id.lessonEditFragment to R.string.edit_lesson),
            R.id.nav_setting_user_profile to (R.id.loginStatusFragment to R.string.user_profile),
            R.id.nav_setting_general to (R.id.overviewPreferencesFragment to R.string.action_settings),
        )
        destinations.forEach { (item, shown) ->
            home.drawer(item)
            // The item's resource name is the assertion message, so a failure names the drawer
            // entry instead of a bare number.
            assertEquals(home.resources.getResourceName(item), shown.first, home.nav().currentDestination?.id)
            assertEquals(home.getString(shown.second), home.supportActionBar!!.title)
            // Popping with inclusive false keeps homeFragment itself on the stack, so the next
            // item starts from the home screen.
            home.nav().popBackStack(R.id.homeFragment, false)
            idleUntil { home.nav().currentDestination?.id == R.id.homeFragment }
        }

        // Items that start another activity; each is compared by class name, given as a string
        // where no class is imported.
        val started = mapOf(
            R.id.nav_create_exam to ExamEditActivity::class.java.name,
            R.id.nav_create_task to TaskEditActivity::class.java.name,
            R.id.nav_about to "com.mikepenz.aboutlibraries.ui.LibsActivity",
        )
        started.forEach { (item, activity) ->
            home.drawer(item)
            // nextStartedActivity removes the oldest started intent not yet read, so each item
            // must start exactly one activity; an extra start would shift every later comparison.
            assertEquals(activity, shadowOf(home).nextStartedActivity.component?.className)
        }
        home.drawer(R.id.nav_feedback)
        shadowOf(home).nextStartedActivity.let {
            // Comparing pairs checks the action and the URI in one assertion.
            assertEquals(Intent.ACTION_VIEW to app.getString(R.string.url_feedback), it.action to it.dataString)
        }
        home.drawer(R.id.nav_rate)
        assertEquals("market://details?id=com.example.stundenplan", shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun homeMenuTilesOpenTheirScreens() {
        val home = startApp()
        // The menu card appears asynchronously, so the tiles can only be looked up once it is
        // shown.
        idleUntil(message = "the menu card") { home.findViewById<View>(R.id.frame_timetable) != null }
        // The day view titles itself; the screens opened after it show their own titles.
        mapOf(
            R.id.frame_timetable to (R.id.emptyScheduleFragment to R.string.timetable),
            R.id.layout_week_view to (R.id.lessonDayPagerFragment to null),
            R.id.layout_exams to (R.id.examsFragment to R.string.home_menu_exams_label),
            R.id.layout_tasks to (R.id.taskFragment to R.string.tasks),
            R.id.layout_holidays to (R.id.holidayEntityListFragment to R.string.holidays),
        ).forEach { (tile, shown) ->
            idleUntil { home.findViewById<View>(tile) != null }
            // A null title in the table, as for the week view, skips the title check below because
            // that screen sets its own title.
            home.findViewById<View>(tile).performClick()
            idleUntil(message = home.resources.getResourceName(tile)) { home.nav().currentDestination?.id == shown.first }
            shown.second?.let { assertEquals(home.getString(it), home.supportActionBar!!.title) }
            home.nav().popBackStack(R.id.homeFragment, false)
            idleUntil { home.nav().currentDestination?.id == R.id.homeFragment }
        }
    }
}
