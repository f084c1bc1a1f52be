/*
 * Posts one reminder per upcoming exam, but only when the plus version is active and the
 * exam-notification setting is on. showNotifications reads the current exam list and keeps the
 * exams that needToShow accepts. It posts each one through showNotification, which records the
 * post time under a per-exam key in a private preference file. needToShow reads that same key
 * later, so the stored timestamp is what stops an advance threshold from firing twice. The channel
 * is created at construction, before anything is posted.
 */
package com.fenreno.timetable.app.background.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import com.fenreno.database.entity.Exam
import com.fenreno.database.room.RoomExamManager
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.R
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
class ExamNotificationService
@Inject constructor(
        private val context: Context,
        private val appService: AppService,
        private val examManager: RoomExamManager,
        private val defaultPrefs: SharedPreferences,
        private val notificationManager: NotificationManager) {
    // A separate preference file holding one last-notified epoch-millis value per exam;
    // showNotification is the only writer and needToShow the only reader.
    private val notificationPrefs: SharedPreferences = context.getSharedPreferences(NotificationConfig.PREFERENCES_NAME, Context.MODE_PRIVATE)

    init {
        // On API 26+ a notification posted to a channel that does not exist is not shown, so the
        // channel is registered here, once for this singleton.
        createNotificationChannel()
    }

    suspend fun showNotifications() {
        // Both conditions must hold, and the setting counts as off when it has never been stored.
        if (appService.isPlusVersion()
                && defaultPrefs.getBoolean(context.getString(R.string.preferences_key_notifications_exams), false)) {
            // first() suspends until the flow emits once and then stops collecting, so this is a
            // one-time snapshot rather than a live subscription.
            val exams: List<Exam> = examManager.getUpcomingExams().first()
            val toShow = exams.filter {
                // check if should show one notification
                needToShow(it)
            }
            for (exam in toShow) {
                showNotification(exam)
            }
        }
    }

    // Posting and storing the timestamp happen in the same call, so needToShow treats the exam as
    // notified from this moment on.
    private fun showNotification(exam: Exam) {
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_exams)
        val notification: Notification = NotificationCompat.Builder(context, NotificationConfig.NOTIFICATION_CHANNEL_EXAMS)
                .setSmallIcon(R.drawable.icon_timetable_white)
                .setLargeIcon(bitmap)
                .setContentTitle(context.getString(R.string.notification_exam_approaching))
                .setContentText(context.getString(R.string.notification_exam_approaching_details, exam.name))
                .setSubText("Exam is approaching")
                .setContentIntent(createAction())
                .setColor(ContextCompat.getColor(context, R.color.primaryColor))
                .setAutoCancel(true)
                .build()
        // Every exam uses id 2 with its own tag, so reminders for different exams stay side by side.
        notificationManager.notify(NotificationConfig.EXAM_LAST_NOTIFIED_PREFS_KEY(exam), NotificationConfig.NOTIFICATION_EXAM_APPROACHING_ID, notification)

        // Updating last notified timestamp
        notificationPrefs.edit().putLong(NotificationConfig.EXAM_LAST_NOTIFIED_PREFS_KEY(exam), LocalDateTime.now().toUtcMillis()).apply()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.exams)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(NotificationConfig.NOTIFICATION_CHANNEL_EXAMS, name, importance)
            notificationManager.createNotificationChannel(channel)
        }
    }

    // Tapping opens HomeActivity with the timetable navigation graph at the exams destination, and
    // the back stack is built from that graph.
    private fun createAction(): PendingIntent {
        return NavDeepLinkBuilder(context)
                .setComponentName(HomeActivity::class.java)
                .setGraph(R.navigation.nav_graph_timetable)
                .setDestination(R.id.examsFragment)
                .createPendingIntent()
    }

    // Picks the smallest advance threshold that is still at or above the days left, then shows
    // only if the last post was further from the exam than that threshold. For example, if the
    // thresholds were 1, 3 and 7 and 5 days are left, the threshold is 7. It shows if nothing is
    // stored, or if the last post was 10 days before the exam, since 7 < 10. After posting today
    // the stored gap is 5 and 7 < 5 blocks it. At 3 days left, 3 < 5 shows again.
    private fun needToShow(exam: Exam): Boolean {
        Timber.d("$TAG: Should show notification for $exam?")
        // Null means this exam was never notified. Otherwise it is the number of whole days from
        // the local date of the last post to the exam date.
        val lastNotifiedEx = if (notificationPrefs.contains(NotificationConfig.EXAM_LAST_NOTIFIED_PREFS_KEY(exam))) {
            // days between the last notification and the exam
            Instant.ofEpochMilli(notificationPrefs.getLong(NotificationConfig.EXAM_LAST_NOTIFIED_PREFS_KEY(exam), 0L))
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
                    .until(exam.date.toLocalDate())
                    .days
        } else null

        val toHighestDaysUntilNeedToNotify = exam.until().days
        // Null when the exam is further away than every threshold, which makes needToShow return
        // false below.
        val remainingDays = NotificationConfig.EXAM_NOTIFY_DAYS_ADVANCE.filter { it >= toHighestDaysUntilNeedToNotify }.minOrNull()
        Timber.d("$TAG: days until exam = $toHighestDaysUntilNeedToNotify, should show? $remainingDays, was shown = $lastNotifiedEx")

        return remainingDays
                ?.let { notifyDaysAhead ->
                    lastNotifiedEx
                            ?.let {
                                if (notifyDaysAhead < lastNotifiedEx) {
                                    Timber.d("$TAG: show as last notification was only shown a different day")
                                } else {
                                    Timber.d("$TAG: don't show - not time yet")
                                }
                                notifyDaysAhead < lastNotifiedEx // only show if last notified was in a larger timespan
                            } ?: kotlin.run {
                        Timber.d("$TAG: show as not shown before")
                        true
                    }

                } ?: kotlin.run {
            Timber.d("$TAG: don't show - not time yet")
            false
        }
    }

    companion object {
        private const val TAG = "ExamNotificationService"
    }
}
