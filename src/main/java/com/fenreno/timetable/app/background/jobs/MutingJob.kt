package com.fenreno.timetable.app.background.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenreno.timetable.app.background.muting.MutingService
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.misc.logging.CrashReportingTree
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The MutingJob executes the mute mechanism and schedules its next run.
 */
class MutingJob(context: Context, workerParameters: WorkerParameters)
    : CoroutineWorker(context, workerParameters) {

    companion object {
        private const val TAG = "MutingJob"
        private const val WORK_MUTING_TAG = "worker.muting"
        private const val WORK_UNIQUE_NAME = "muting.unique"
        /**
         * Schedule a [MutingJob]
         *
         * @param delay the delay before the job is executed
         */
        fun start(delay: Duration? = null) {
            Timber.i("$TAG: Scheduling next muting worker with ${delay?.seconds} seconds delay")
            val builder = OneTimeWorkRequest.Builder(MutingJob::class.java)
                    .addTag(WORK_MUTING_TAG)

            if (delay != null) {
                builder.setInitialDelay(delay.seconds, TimeUnit.SECONDS)
                WorkManager.getInstance()
                        .beginUniqueWork(WORK_UNIQUE_NAME, ExistingWorkPolicy.APPEND, builder.build())
                        .enqueue()
            } else {
                // No delay specified: Cancel all muting jobs and enqueue new one.
                WorkManager.getInstance()
                        .beginUniqueWork(WORK_UNIQUE_NAME, ExistingWorkPolicy.REPLACE, builder.build())
                        .enqueue()
            }

        }
    }

    init {
        StundenplanApplication.component.inject(this)
    }

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var mutingService: MutingService

    override suspend fun doWork() = withContext(Dispatchers.Default + CrashReportingTree.timberExceptionHandler) {
        Timber.d("$TAG: Executing muting job")

        val nextUpdate = mutingService.update()
        scheduleNext(nextUpdate)

        Result.success()
    }

    private fun scheduleNext(dateTime: LocalDateTime?) {
        Timber.d("$TAG: Scheduling next muting update for $dateTime")

        if (dateTime == null) {
            // Cleanup: there is no next muting to schedule. So we cancel the workers.
            WorkManager.getInstance().cancelAllWorkByTag(WORK_MUTING_TAG)
        } else {
            // Calculate duration until next job. Schedule next job.
            val duration = Duration.between(LocalDateTime.now(), dateTime)
            Timber.d("$TAG: Update will be in ${duration.seconds} seconds")

            // Check whether date is in future
            if (duration.seconds > 10L) {
                // Schedule job in future
                start(duration)
            } else if (duration.seconds >= 0L) {
                // Schedule job to be executed now (almost).
                start(null)
            } else {
                Timber.e(IllegalStateException("Requested job in only ${duration.seconds} seconds."))
                // Just execute now
                start(null)
            }
        }
    }
}
