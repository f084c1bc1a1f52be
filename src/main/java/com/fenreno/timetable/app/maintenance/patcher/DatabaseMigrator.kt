/*
 * Runs one-off data patches for each app version between the last one recorded in shared
 * preferences and the current build's version code. It then stores the current version so those
 * patches are not run again. The work runs on the IO dispatcher, and each patch that reports
 * success is sent to the `Reporter`. Dependencies are injected in `init` before the stored version
 * is read. The lazy `preferences` needs the injected `context`, so reading it earlier would throw.
 */
package com.fenreno.timetable.app.maintenance.patcher

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.BuildConfig
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.misc.analytics.Reporter

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DatabaseMigrator {
    private val currentVersion: Int by lazy { BuildConfig.VERSION_CODE }
    private val preferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    private var oldVersion: Int = 0

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var reporter: Reporter

    @Inject
    lateinit var holidayManager: RoomHolidayManager

    init {
        StundenplanApplication.component.inject(this)

        // last version that ran the migration; defaults to the one before the current
        oldVersion = preferences.getInt(PREF_KEY_LAST_INSTALLED_APP_VERSION, currentVersion - 1)
    }

    suspend fun execute() = withContext(Dispatchers.IO) {
        while (oldVersion < currentVersion) {
            // The counter is raised before each patch, so the stored version itself is treated as
            // done. For example, stored 366 and current 368 runs patches 367 and 368.
            oldVersion++
            if (applyPatch(oldVersion)) reporter.reportPatchApplied(oldVersion)
        }

        // The version is saved only after the loop. If a patch throws, nothing is stored and the
        // same patches run again on the next `execute`.
        preferences.edit().putInt(PREF_KEY_LAST_INSTALLED_APP_VERSION, currentVersion).apply()
    }

    private suspend fun applyPatch(version: Int): Boolean {
        // True means the patch did work and should be reported. Versions without a patch return
        // false.
        return when (version) {
            368 -> Patch368.execute(holidayManager)
            else -> false
        }
    }

    companion object {
        private const val PREF_KEY_LAST_INSTALLED_APP_VERSION = "last_installed_app_version"
    }

}
