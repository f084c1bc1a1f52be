/*
 * Keeps a single lesson notification in step with the active timetable. While a lesson runs it may
 * warn that the lesson is ending, and between lessons it may warn that the next one is
 * approaching. updateNotifications is meant to be called repeatedly; each call either posts under
 * the shared id NOTIFICATION_LESSON, replacing what was there, or cancels that id. The two toggles
 * and two minute offsets are read from the default preferences on every call, and the channel is
 * created at construction.
 */
package com.fenreno.timetable.app.background.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomTimetable
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.services.lesson.LessonHelper
import com.fenreno.timetable.app.ui.StartScreenActivity
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class LessonNotificationService
@Inject
constructor(
        private val context: Context,
        private val prefs: SharedPreferences,
        private val lessonHelper: LessonHelper,
        private val timetableManager: RoomTimetableManager,
        private val notificationManager: NotificationManager) {

    init {
        createNotificationChannel()
    }

    // Every branch ends in notify or cancel on the same id, so a notification left by an earlier
    // call is always replaced or removed. With no active timetable both lookups are null and the
    // id is cancelled.
    suspend fun updateNotifications() {
        val timetable: RoomTimetable? = timetableManager.getActiveTimeTable()

        val currentLesson = timetable?.let { lessonHelper.getCurrentLessons(it, 0L, 0L).firstOrNull() }
        if (currentLesson != null) {
            // Currently a lesson
            Timber.d("There is a lessons currently active: %s", currentLesson.name)

            // active - check if within pre-end time, if so show a notification
            val timeLeft = Duration.between(LocalTime.now(), currentLesson.end)
            // Compared in whole seconds. With an offset of 3 minutes (180 s) and 150 s left, the
            // ending notification is posted with a 150000 ms timeout; with 200 s left it is
            // cancelled instead.
            if (isEndNotificationEnabled() && timeLeft.seconds <= preEndOffset.seconds) {
                val notification = createEndingNotification(currentLesson, timeLeft)
                notificationManager.notify(NotificationConfig.NOTIFICATION_LESSON, notification)
            } else {
                notificationManager.cancel(NotificationConfig.NOTIFICATION_LESSON)
            }
        } else {
            Timber.d("There is no lesson currently active. Checking for next lesson.")
            // check for upcoming lesson
            val nextLesson = timetable?.let { lessonHelper.getNextLessonAfter(LocalDateTime.now(), it) }
            // A disabled start notification also leads to a cancel, which clears an ending
            // notification posted during the lesson that just finished.
            if (isBeginNotificationEnabled() && nextLesson != null) {
                // approaching, show information if below the pre-start offset
                val timeLeft = Duration.between(LocalTime.now(), nextLesson.start)
                // The same whole-second test as the ending case, measured against the start
                // offset.
                if (timeLeft.seconds <= preStartOffset.seconds) {
                    // approaching
                    val notification = createApproachingNotification(nextLesson, timeLeft)
                    notificationManager.notify(NotificationConfig.NOTIFICATION_LESSON, notification)
                } else {
                    notificationManager.cancel(NotificationConfig.NOTIFICATION_LESSON)
                }
            } else {
                // nothing, no lesson coming
                notificationManager.cancel(NotificationConfig.NOTIFICATION_LESSON)
            }
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.lessons)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(NotificationConfig.NOTIFICATION_CHANNEL_ACTIVE_LESSON, name, importance)
            // Vibration and public lock-screen visibility take effect only when the channel is
            // first created; after that the user's channel settings take over.
            channel.enableVibration(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createStartAppAction(): PendingIntent {
        val intent = Intent(context, StartScreenActivity::class.java)
        // With request code 0 and FLAG_UPDATE_CURRENT, both notification types share one
        // PendingIntent. FLAG_IMMUTABLE is required for apps targeting API 31+ and stops the
        // receiving side from altering the intent.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    // Ongoing, so it cannot be swiped away and is removed only by cancel(NOTIFICATION_LESSON) or the timeout.
    // Alerting once keeps refreshes under the same id silent. It times out when the lesson starts.
    private fun createApproachingNotification(mLesson: Lesson, remaining: Duration): Notification {
        return NotificationCompat.Builder(context, NotificationConfig.NOTIFICATION_CHANNEL_ACTIVE_LESSON)
                .setSmallIcon(R.drawable.icon_timetable_white)
                .setContentTitle(mLesson.name)
                .setContentText(context.getString(R.string.lesson_approaching))
                .setContentIntent(createStartAppAction())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setColor(ContextCompat.getColor(context, R.color.primaryColor))
                .setTimeoutAfter(remaining.toMillis())
                .build()
    }

    // Mirrors the approaching notification, but its timeout is the time left until the lesson
    // ends. It therefore disappears when the lesson finishes, even if no further update runs.
    private fun createEndingNotification(mLesson: Lesson, remaining: Duration): Notification {
        return NotificationCompat.Builder(context, NotificationConfig.NOTIFICATION_CHANNEL_ACTIVE_LESSON)
                .setSmallIcon(R.drawable.icon_timetable_white)
                .setContentTitle(mLesson.name)
                .setContentText(context.getString(R.string.lesson_ending_soon))
                .setContentIntent(createStartAppAction())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setColor(ContextCompat.getColor(context, R.color.primaryColor))
                .setTimeoutAfter(remaining.toMillis())
                .build()
    }

    // Counts as off when never stored; the Timber call only logs the value.
    private fun isEndNotificationEnabled(): Boolean {
        val key = context.getString(R.string.preferences_key_notifications_lesson_ends)
        return prefs.getBoolean(key, false).also {
            Timber.d("End notification is enables? %s", it)
        }
    }

    private fun isBeginNotificationEnabled(): Boolean {
        val key = context.getString(R.string.preferences_key_notifications_lesson_start)
        return prefs.getBoolean(key, false).also {
            Timber.d("Begin notification is enables? %s", it)
        }
    }

    // The offset is stored as a string of minutes and is re-read on every access. An absent key
    // yields "3", a stored value that is not a whole number, such as "abc", falls back to the
    // default constant, and "10" gives 10 minutes.
    val preEndOffset: Duration
        get() {
            val key = context.getString(R.string.preferences_key_notifications_lesson_ends_offset)
            val storedMinutes = prefs.getString(key, "3")
            val minutes = storedMinutes?.toLongOrNull() ?: NotificationConfig.LESSON_NOTIFICATION_BEFORE_END_MINUTES_DEFAULT
            return Duration.ofMinutes(minutes)
        }

    // The same parsing as preEndOffset, applied to the start-offset key and its own default
    // constant.
    val preStartOffset: Duration
        get() {
            val key = context.getString(R.string.preferences_key_notifications_lesson_start_offset)
            val storedMinutes = prefs.getString(key, "3")
            val minutes = storedMinutes?.toLongOrNull() ?: NotificationConfig.LESSON_NOTIFICATION_BEFORE_START_MINUTES_DEFAULT
            return Duration.ofMinutes(minutes)
        }
}
