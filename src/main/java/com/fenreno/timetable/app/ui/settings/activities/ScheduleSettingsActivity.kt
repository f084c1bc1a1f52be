/*
 * Shows the schedule view preferences from preferences_schedule_view, with an up arrow in the
 * action bar; pressing it finishes the activity, and every other menu item is passed on to the
 * superclass.
 */
package com.fenreno.timetable.app.ui.settings.activities

import android.os.Bundle
import android.view.MenuItem

import com.fenreno.stundenplan.R

class ScheduleSettingsActivity : AppCompatPreferenceActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.schedule_configuration)
        addPreferencesFromResource(R.xml.preferences_schedule_view)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
