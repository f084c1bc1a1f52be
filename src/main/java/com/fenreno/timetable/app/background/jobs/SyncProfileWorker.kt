/*
 * Runs the user profile sync as a WorkManager job on the IO dispatcher and turns each SyncResult
 * from UserProfileService into success, retry or failure.
 */
package com.fenreno.timetable.app.background.jobs

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.misc.logging.CrashReportingTree
import com.fenreno.timetable.user.SyncResult
import com.fenreno.timetable.user.UserProfileService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class SyncProfileWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    @Inject lateinit var userProfileService: UserProfileService

    /**
     * Injection happens at construction, before WorkManager calls doWork, so the lateinit field is
     * already set when doWork reads it.
     */
    init {
        StundenplanApplication.component.inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO + CrashReportingTree.timberExceptionHandler) {
        Timber.d("Sync user profile")
        // The when serves as the returned Result, so it must cover every SyncResult value, and any
        // new value needs a branch here.
        when (userProfileService.syncProfile()) {
            SyncResult.Success -> Result.success()
            SyncResult.Retry -> Result.retry()
            SyncResult.Failed -> Result.failure()
        }
    }
}
