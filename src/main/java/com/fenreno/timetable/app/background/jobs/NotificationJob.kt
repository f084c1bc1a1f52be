package com.fenreno.timetable.app.background.jobs

import android.content.Context
import android.content.SharedPreferences

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.app.background.notification.ExamNotificationService
import com.fenreno.timetable.app.background.notification.LessonNotificationService
import com.fenreno.timetable.app.background.notification.NotificationConfig
import com.fenreno.timetable.app.background.notification.TaskNotificationService
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.entity.lesson.LessonEvent
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.services.lesson.LessonHelper
import com.fenreno.timetable.misc.logging.CrashReportingTree

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * A one-time worker that enqueues its own next run, timed to the next lesson event.
 */
class NotificationJob(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var examNotificationService: ExamNotificationService

    @Inject
    lateinit var taskNotificationService: TaskNotificationService

    @Inject
    lateinit var lessonNotificationService: LessonNotificationService

    @Inject
    lateinit var timetableManager: RoomTimetableManager

    @Inject
    lateinit var lessonHelper: LessonHelper

    @Inject
    lateinit var prefs: SharedPreferences

    init {
        // Fields are injected at construction so they are set before doWork reads them.
        StundenplanApplication.component.inject(this)
    }

    override suspend fun doWork(): Result =
            withContext(Dispatchers.Default + CrashReportingTree.timberExceptionHandler) {
                Timber.d("$TAG: Going to check notifications")
                // Cancelling the unique work stops the self-rescheduling chain for non-plus users.
                if (!appService.isPlusVersion()) {
                    // do not schedule if the current user has no plus version
                    // todo maybe job should be only queued for plus user
                    WorkManager.getInstance(applicationContext).cancelUniqueWork(WORK_NAME)
                } else {
                    when {
                        // Outside the allowed window no notifications are shown. Too early reruns
                        // at today's window start; too late reruns at tomorrow's.
                        LocalTime.now().isBefore(NotificationConfig.DONT_NOTIFY_BEFORE) -> {
                            Timber.w("$TAG: It's too early. Wait some time...")
                            now(applicationContext, NotificationConfig.DONT_NOTIFY_BEFORE
                                    .atDate(LocalDate.now())
                            )
                        }
                        LocalTime.now().isAfter(NotificationConfig.DONT_NOTIFY_AFTER) -> {
                            Timber.w("$TAG: It's too late. Wait till tomorrow morning")
                            now(applicationContext, NotificationConfig.DONT_NOTIFY_BEFORE
                                    .atDate(LocalDate.now().plusDays(1))
                            )
                        }
                        else -> {
                            // show notifications
                            taskNotificationService.showNotifications()
                            examNotificationService.showNotifications()
                            lessonNotificationService.updateNotifications()
                            scheduleNext()
                        }
                    }
                }

                // Every branch reports success; follow-up runs come from new one-time requests,
                // not from retry.
                Result.success()
            }

    private suspend fun scheduleNext() {
        val next = calculateNextAlarm()
        val duration = Duration.between(LocalDateTime.now(), next)
        Timber.i("$TAG: Requested next worker at $next (in $duration)")
        // The one-minute check runs first. A negative duration gives toMinutes() <= 0, so it
        // reaches the isNegative branch, is logged and runs at once; 0 to 59 seconds also run at
        // once.
        when {
            duration.toMinutes() >= 1 -> now(applicationContext, duration, ExistingWorkPolicy.APPEND)
            duration.isNegative -> {
                Timber.e(IllegalStateException("Duration ${duration.seconds} is negative"))
                now(applicationContext, null, ExistingWorkPolicy.APPEND)
            }
            duration.toMinutes() < 1 -> now(applicationContext, null, ExistingWorkPolicy.APPEND)
        }
    }

    private suspend fun calculateNextAlarm(): LocalDateTime {
        val timeTable = timetableManager.getActiveTimeTable()
        val nextEvent = lessonHelper.getNextEvent(timeTable)
        return when (nextEvent) {
            null -> {
                // Without an upcoming event the job checks again an hour later.
                Timber.d("No upcoming event. Next job in 1 hour.")
                LocalDateTime.now().plusHours(1)
            }
            is LessonEvent.Begin -> {
                val startTime = nextEvent.lesson.start
                Timber.d("$TAG: Starts at %s", nextEvent.lesson.getStartTimeString(applicationContext))
                // LocalTime.minus wraps at midnight and the result is pinned to today. The time is
                // past once the lesson is announced (that notification ends at the start): the next
                // run is then for the lesson's end.
                startTime.minus(lessonNotificationService.preStartOffset)
                        .atDate(LocalDate.now())
                        .takeIf { it.isAfter(LocalDateTime.now()) } ?: endAlarm(nextEvent.lesson)
            }
            is LessonEvent.End -> endAlarm(nextEvent.lesson)
        }
    }

    /** The lesson's end less the end offset; once that has passed (the end is announced), the end itself, when the next lesson is looked for. */
    private fun endAlarm(lesson: Lesson): LocalDateTime {
        val endTime = lesson.end
        Timber.d("$TAG: Ends at %s", lesson.getEndTimeString(applicationContext))
        return endTime.minus(lessonNotificationService.preEndOffset)
                .atDate(LocalDate.now())
                .takeIf { it.isAfter(LocalDateTime.now()) } ?: endTime.atDate(LocalDate.now())
    }

    companion object {

        private const val WORK_NAME = "work.notifications"
        private const val TAG = "NotificationJob"

        /**
         * Schedules the next execution of the notification job at a given time.
         * @param context the context to access Android OS.
         * @param dateTime the date and time when the job should be executed.
         */
        private fun now(context: Context, dateTime: LocalDateTime) {
            now(context, Duration.between(LocalDateTime.now(), dateTime), ExistingWorkPolicy.APPEND)
        }

        /**
         * Schedules the next execution of the [NotificationJob].
         * @param context the context to access Android OS.
         * @param delay  the duration after which the next execution should run. Defaults to null, which indicates an immediate execution.
         * @param policy KEEP for a start from outside the job; the job's own next run is APPENDed behind the running one.
         */
        fun now(context: Context, delay: Duration? = null, policy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP) {
            Timber.d("Scheduling next job in $delay")
            val request = OneTimeWorkRequestBuilder<NotificationJob>()
                    .apply { if (delay != null) setInitialDelay(delay.seconds, TimeUnit.SECONDS) }
                    .build()
            // KEEP leaves any unfinished work already enqueued under WORK_NAME in place and drops
            // this request, so only one chain of this job exists at a time. From inside the running
            // job KEEP would drop its own next run, so that one is APPENDed behind it.
            WorkManager.getInstance(context).beginUniqueWork(WORK_NAME, policy, request).enqueue()
        }
    }
}
