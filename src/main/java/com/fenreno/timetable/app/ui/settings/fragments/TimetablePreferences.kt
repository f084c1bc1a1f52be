/*
 * Displays the timetable view settings from XML, passing rootKey so a nested preference screen can
 * be shown as the root.
 */
package com.fenreno.timetable.app.ui.settings.fragments

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

import com.fenreno.timetable.R

class TimetablePreferences : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_schedule_view, rootKey)
    }

}
