/*
 * Handles taps in the home screen's side drawer. Each menu id leads to a NavController action, a
 * separate Activity started by Intent, an external page or the about screen. The drawer is closed
 * after every branch.
 */
package com.fenreno.timetable.app.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationView
import com.mikepenz.aboutlibraries.LibsBuilder
import com.fenreno.timetable.R
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity
import com.fenreno.timetable.app.tasks.edit.TaskEditActivity
import com.fenreno.timetable.misc.IntentHelper

class HomeNavigationBarDrawer(
    private val activity: Activity,
    private val drawer: DrawerLayout,
    private val nav: NavController
) : NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Ids not listed here match no branch, but they still close the drawer and report the item
        // as handled.
        when (menuItem.itemId) {

            // Lists
            R.id.nav_manage_subjects -> nav.navigate(R.id.action_homeFragment_to_subjectEntityListFragment)
            // These action ids are resolved against the current destination, and navigate throws
            // if that destination has no such action.
            R.id.nav_manage_teachers -> nav.navigate(R.id.action_homeFragment_to_teacherEntityListFragment)
            R.id.nav_manage_locations -> nav.navigate(R.id.action_homeFragment_to_locationEntityListFragment)
            R.id.nav_manage_timetables -> nav.navigate(R.id.action_homeFragment_to_timetableEntityListFragment)
            R.id.nav_manage_lessons -> nav.navigate(R.id.action_homeFragment_to_lessonEntityListFragment)

            // Creation
            R.id.nav_create_lesson -> nav.navigate(R.id.action_homeFragment_to_lessonEditFragment)
            // Exams and tasks are edited in their own Activities. The lesson entry above navigates
            // by raw action id with no arguments, unlike the factory in HomeFragmentDirections.
            R.id.nav_create_exam -> activity.startActivity(Intent(activity, ExamEditActivity::class.java))
            R.id.nav_create_task -> activity.startActivity(Intent(activity, TaskEditActivity::class.java))

            // General
            R.id.nav_setting_user_profile -> nav.navigate(R.id.action_homeFragment_to_nav_graph_registration)
            R.id.nav_setting_general -> nav.navigate(R.id.action_homeFragment_to_overviewPreferencesFragment)

            R.id.nav_about -> {
                // The app's string resource fields are handed to the about-libraries screen, which
                // runs with auto-detection and sorting enabled.
                LibsBuilder()
                    .withFields(R.string::class.java.fields)
                    .withActivityTitle(activity.getString(R.string.app_name))
                    .withAboutIconShown(true)
                    .withAboutVersionShown(true)
                    .withAboutDescription("Thank you for using <strong>Stundenplan Deluxe</strong> for android.<br /><br />Created by Alex Example.")
                    .withLicenseShown(true)
                    .withAutoDetect(true)
                    .withSortEnabled(true)
                    .withVersionShown(true)
                    .start(activity)
            }

            R.id.nav_feedback -> {
                // The URL comes from a string resource, and startActivity throws
                // ActivityNotFoundException if no app can view it.
                val feedback = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_feedback)))
                activity.startActivity(feedback)
            }

            // with brings IntentHelper's extension into scope so it can be called on activity.
            R.id.nav_rate -> with(IntentHelper) { activity.openThisAppInAppStore() }

        }

        drawer.closeDrawer(GravityCompat.START)
        // Returning true marks the item as the selected one in the NavigationView.
        return true
    }

}
