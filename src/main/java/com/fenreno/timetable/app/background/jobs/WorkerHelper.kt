/*
 * Holds the app's WorkManager entry points. One call starts the muting, notification and widget
 * jobs. Another enqueues the profile sync and the entity sync as a chain.
 */
package com.fenreno.timetable.app.background.jobs

import android.content.Context

import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager

import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob

import timber.log.Timber

object WorkerHelper {

    fun startAllWorker(context: Context) {
        Timber.tag("WorkHelper").i("start all work")
        MutingJob.start()
        NotificationJob.now(context)
        WidgetUpdateJob.now(context)
    }

    fun syncEverything(context: Context): Operation {
        Timber.tag("WorkHelper").i("syncEverything")

        val request = OneTimeWorkRequest.from(SyncProfileWorker::class.java)
        val request1 = OneTimeWorkRequest.from(SyncEntityWorker::class.java)
        // In the chain, the entity sync runs only after the profile sync succeeds. If the profile
        // worker fails, WorkManager marks the entity sync as failed too. The returned Operation
        // tracks only the enqueue, not the result of the syncs.
        return WorkManager.getInstance(context)
                .beginWith(request)
                .then(request1)
                .enqueue()
    }

}
