/*
 * Shows the sync settings screen. While the screen is resumed, it keeps the title of the last-sync
 * entry set to the formatted time of the last successful sync. Collection starts in onResume and
 * is cancelled in onPause.
 */
package com.fenreno.timetable.app.ui.settings.fragments

import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.sync.SyncService

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SyncPreferencesFragment : PreferenceFragmentCompat() {

    @Inject lateinit var syncService: SyncService

    private var scope: Job? = null

    companion object {
        /**
         * Uses a long date with a medium time, localized.
         */
        val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.MEDIUM)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        StundenplanApplication.component.inject(this)
        addPreferencesFromResource(R.xml.preferences_sync)
    }

    override fun onResume() {
        super.onResume()
        // Throws if the XML lacks this key, so the screen fails on resume instead of showing no
        // time.
        val lastSyncPref: Preference = findPreference(getString(R.string.pref_key_sync_last))
            ?: throw IllegalStateException("pref missing")
        // MainScope runs on the main thread, so setting the title is done on the UI thread; null
        // values are skipped, so the previous title stays.
        scope = MainScope().launch {
            syncService
                .getLastSuccessfulSync()
                .filterNotNull()
                .map { dateTimeFormatter.format(it) }
                .collect { lastSyncPref.title = it }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops updates while paused; the next onResume starts a new job.
        scope?.cancel()
    }
}
