/*
 * Shows the auto-muting settings screen from XML and reports each change of the muting switch. If
 * the install is not the plus version, it removes the stored muting-enabled value every time the
 * screen is created, so later reads fall back to the default.
 */
package com.fenreno.timetable.app.ui.settings.fragments

import android.os.Bundle

import androidx.core.content.edit
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.misc.analytics.UniversalReporter

import javax.inject.Inject

class AutoMutingPreference : PreferenceFragmentCompat() {

    @Inject lateinit var appService: AppService

    @Inject lateinit var reporter: UniversalReporter

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Injection must come first, because the lateinit appService and reporter are used below.
        StundenplanApplication.component.inject(this)
        addPreferencesFromResource(R.xml.preferences_auto_muting)

        val mutingEnabled: SwitchPreferenceCompat? = findPreference(getString(R.string.preferences_key_muting_enabled))
        val mutingMode: ListPreference? = findPreference(getString(R.string.preferences_key_muting_mode))

        // Returning true lets the switch store its new value, which is a Boolean.
        mutingEnabled?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            reporter.reportMutingChanged(newValue as Boolean)
            true
        }

        if (!appService.isPlusVersion()) {
            preferenceManager.sharedPreferences?.edit {
                remove(getString(R.string.preferences_key_muting_enabled))
            }
        }
    }
}
