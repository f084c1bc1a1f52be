/*
 * Posts a reminder for each task due within the configured number of days, at most once per task
 * per calendar day, and only when task notifications are switched on in the default preferences.
 * showNotifications reads one snapshot of the upcoming-task flow, drops tasks already shown today
 * and posts the rest. The day each task was last shown is kept in a separate private preferences
 * file, keyed by task id. That entry is written right after posting and read back on the next run.
 * Tapping a reminder deep-links into the task screen of the timetable navigation graph.
 */
package com.fenreno.timetable.app.background.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.navigation.NavDeepLinkBuilder
import com.fenreno.database.room.RoomTask
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.notification.NotificationConfig.NOTIFICATION_CHANNEL_TASKS
import com.fenreno.timetable.app.background.notification.NotificationConfig.NOTIFICATION_Task_APPROACHING_ID
import com.fenreno.timetable.app.background.notification.NotificationConfig.PREFERENCES_NAME
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Service to show the notification that a [Task] is approaching.
 */
@Singleton
class TaskNotificationService @Inject constructor(
    private val context: Context,
    private val taskManager: RoomTaskManager,
    private val defaultPrefs: SharedPreferences,
    private val notificationManager: NotificationManager,
) {

    /**
     * Holds only last-shown dates, under keys such as "task-42_last_shown" built by lastShownKey,
     * kept apart from the user settings in defaultPrefs.
     */
    private val notificationPrefs: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    init {
        createNotificationChannel()
    }

    /**
     * Shows the notification about an upcoming [Task]
     */
    suspend fun showNotifications() {
        // The setting defaults to false, so nothing is posted until the user turns it on.
        if (!isTaskNotificationEnabled()) {
            Timber.d("$TAG: Task notifications are disabled")
            return
        }

        // first() takes only the flow's current list, so this call does not keep observing task
        // changes.
        val upcomingTasks = taskManager.getUpcomingTasks(NotificationConfig.TASK_NOTIFY_DAYS_ADVANCE)
            .first()
            .also {
                Timber.d("$TAG: There are ${it.size} upcoming tasks.")
            }
            .filterNot { wasShownToday(it) }
        // Every task is posted under the same id with its own tag, so the reminders stay side by
        // side.
        upcomingTasks
            .forEach {
                showNotification(it)
            }

    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.tasks)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_TASKS, channelName, importance)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(task: RoomTask) {
        val bm = BitmapFactory.decodeResource(context.resources, R.drawable.icon_tasks_96dp)
        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_TASKS)
            .setSmallIcon(R.drawable.icon_timetable_white)
            .setLargeIcon(bm)
            .setContentTitle(context.getString(R.string.notification_task_title))
            .setContentText(task.name)
            .setContentIntent(createAction())
            .setColor(ContextCompat.getColor(context, R.color.primaryColor))
            .setAutoCancel(true)
            .build()

        // Reposting with the same tag and id replaces a task's earlier reminder instead of adding
        // a second one.
        notificationManager.notify(lastShownKey(task), NOTIFICATION_Task_APPROACHING_ID, notification)

        // save, we don't want duplicates
        notificationPrefs.edit {
            // Stores today's date as millis, which wasShownToday converts back to a date to
            // compare with today.
            putLong(lastShownKey(task), LocalDate.now().toUtcMillis())
        }
    }

    private fun wasShownToday(task: RoomTask): Boolean {
        // A task never shown has no entry and reads as 0, a date in 1970, which is never today, so
        // the task passes the filter.
        val lastShown = notificationPrefs.getLong(lastShownKey(task), 0)
        val date = Instant.ofEpochMilli(lastShown).atZone(ZoneId.systemDefault()).toLocalDate()
        return LocalDate.now().equals(date)
    }

    private fun isTaskNotificationEnabled(): Boolean {
        return defaultPrefs.getBoolean(context.getString(R.string.preferences_key_notifications_task), false)
    }

    /**
     * setAutoCancel(true) in showNotification removes the reminder once this deep link is opened.
     */
    private fun createAction(): PendingIntent {
        return NavDeepLinkBuilder(context)
            .setComponentName(HomeActivity::class.java)
            .setGraph(R.navigation.nav_graph_timetable)
            .setDestination(R.id.taskFragment)
            .createPendingIntent()
    }

    companion object {
        private const val TAG = "TaskNotificationService"

        /**
         * The same string serves as the preferences key and as the notification tag, so one task
         * maps to one stored date and one notification.
         */
        private fun lastShownKey(task: RoomTask): String = "task-${task.id}_last_shown"
    }
}
