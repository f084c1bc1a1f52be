package com.fenreno.timetable.app.ui.settings.fragments

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService

import javax.inject.Inject

/**
 * Settings of the notifications: exams and tasks ahead, lesson start and end with their offsets.
 * Notifications are a plus feature, so without plus the settings are shown but can't be changed.
 */
class NotificationPreferenceFragment : PreferenceFragmentCompat() {

    @Inject lateinit var appService: AppService

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        StundenplanApplication.component.inject(this)
        setPreferencesFromResource(R.xml.preferences_notifications, rootKey)

        if (!appService.isPlusVersion()) {
            preferenceScreen.isEnabled = false
            preferenceScreen.getPreference(0).summary = getString(R.string.message_plus_feature)
        }
    }
}
