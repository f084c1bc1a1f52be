/*
 * Keeps an app start counter in SharedPreferences. trackAppStart adds one per start and stores a
 * first-start timestamp once. addAppStartCount merges in an outside count a single time, guarded
 * by a marker key. resetAppStartCount removes all three keys. Every write uses apply(), so it is
 * committed in the background.
 */
package com.fenreno.timetable.user

import android.content.SharedPreferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implementation of [AppStartService] using SharedPreferences for persistence.
 */
class AppStartServiceImpl @Inject constructor(
    val sharedPreferences: SharedPreferences
) : AppStartService {

    companion object {
        private const val PREFS_KEY_APP_START_COUNT = "spp_start_count"
        private const val PREFS_KEY_FIRST_APP_START_TIMESTAMP = "first_app_start_timestamp"
        private const val PREFS_KEY_APP_START_UPDATED = "app_start_count_updated"
    }

    /**
     * The timestamp is written only when its key is absent; the count is then read and stored as
     * one more, e.g. a stored 4 becomes 5 and 5 is returned.
     */
    override fun trackAppStart(): Long {
        // Record first app start timestamp if not exists
        if (!sharedPreferences.contains(PREFS_KEY_FIRST_APP_START_TIMESTAMP)) {
            sharedPreferences.edit()
                .putLong(PREFS_KEY_FIRST_APP_START_TIMESTAMP, System.currentTimeMillis())
                .apply()
        }

        // Increment app start count
        val count = getAppStartCount() + 1
        sharedPreferences.edit()
            .putLong(PREFS_KEY_APP_START_COUNT, count)
            .apply()
        return count
    }

    override fun getAppStartCount(): Long {
        // Returns 0 when nothing has been stored yet.
        val count = sharedPreferences.getLong(PREFS_KEY_APP_START_COUNT, 0)
        Timber.d("app was started $count times")
        return count
    }

    override fun wasAppStartCountSynced(): Boolean {
        return sharedPreferences.contains(PREFS_KEY_APP_START_UPDATED)
    }

    override fun addAppStartCount(count: Long) {
        Timber.d("Adding %s app starts", count)
        // Throws IllegalArgumentException once the marker key exists, so an outside count is
        // merged at most once until resetAppStartCount removes the marker.
        require(!wasAppStartCountSynced()) { "app start count was already syndec" }
        val currentCount = getAppStartCount()
        // A stored 3 plus count 7 gives 10.
        val newCount = currentCount + count
        sharedPreferences.edit()
            .putLong(PREFS_KEY_APP_START_COUNT, newCount)
            .apply()
        Timber.d("New app start count is now: %d", newCount)
        // The marker is written in a separate edit after the count, and only its presence is
        // checked, never its value.
        sharedPreferences.edit()
            .putBoolean(PREFS_KEY_APP_START_UPDATED, true)
            .apply()
    }

    override suspend fun resetAppStartCount() {
        // Removing the marker lets addAppStartCount run again, and the next trackAppStart records
        // a new timestamp.
        withContext(Dispatchers.IO) {
            sharedPreferences.edit()
                .remove(PREFS_KEY_FIRST_APP_START_TIMESTAMP)
                .remove(PREFS_KEY_APP_START_UPDATED)
                .remove(PREFS_KEY_APP_START_COUNT)
                .apply()
        }
    }
}
