/*
 * Displays the overview settings screen, inflated from its XML resource with no extra logic or
 * listeners.
 */
package com.fenreno.timetable.app.ui.settings.fragments

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

import com.fenreno.timetable.R

class OverviewPreferencesFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_overview)
    }
}
