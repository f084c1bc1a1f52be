/*
 * Runs a WorkManager job that syncs the app's data through SyncService and turns the sync outcome
 * into a WorkManager result. doWork runs on the IO dispatcher and returns retry while the device
 * is offline. Otherwise it calls sync, which skips the work when cloud sync is turned off or no
 * credentials exist. The dependencies are injected in the init block, so they are set before
 * WorkManager calls doWork.
 */
package com.fenreno.timetable.app.background.jobs

import android.content.Context
import android.content.SharedPreferences

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.misc.logging.CrashReportingTree
import com.fenreno.timetable.sync.SyncResult
import com.fenreno.timetable.sync.SyncService
import com.fenreno.utils.isOnline

import de.fenreno.cloudapi.helper.account.AccountService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class SyncEntityWorker(
        private val context: Context,
        workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    @Inject lateinit var accountService: AccountService
    @Inject lateinit var prefs: SharedPreferences
    @Inject lateinit var syncService: SyncService

    init {
        StundenplanApplication.component.inject(this)
    }

    /**
     * Any exception from the online check or the sync is logged and ends this run as a failure, so
     * WorkManager does not retry it.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO + CrashReportingTree.timberExceptionHandler) {
        try {
            if (!isOnline(context)) {
                Timber.i("Offline, not syncing")
                Result.retry()
            } else {
                sync()
            }
        } catch (e: Exception) {
            Timber.tag("Sync-Worker").e(e, "sync failed, actually errors should be catched earlier")
            Result.failure()
        }
    }

    private suspend fun sync(): Result {
        // Cloud sync is disabled or user is not logged in
        if (!prefs.getBoolean(context.getString(R.string.pref_key_cloud_sync_enabled), true)
                || !accountService.hasCredentials()) {
            Timber.w("Not synchronizing. Cloud sync is either disabled or credentials are missing.")
            // Skipping counts as success, so WorkManager does not keep rescheduling a sync that
            // cannot run.
            return Result.success()
        }

        Timber.d("run full sync")
        return when (syncService.sync()) {
            SyncResult.Success -> Result.success()
            SyncResult.Failed -> Result.failure()
            // Error maps to retry, so WorkManager runs the work again later with backoff, while
            // Failed ends the work for good.
            SyncResult.Error -> Result.retry()

        }
    }

}
