/*
 * Keeps one ongoing notification in step with the muting state: a Muted state posts or replaces it
 * under a fixed id, and any other state cancels it. The channel it posts to is registered when the
 * singleton is built, before any update can run. Each update rebuilds the whole notification from
 * the lesson. Its title comes from the lesson name and location, its subtext from the ringer mode
 * and end time, and its large icon is a round badge painted with the subject's short name. A
 * progress bar in whole minutes spans muting start to end, and tapping opens the muting dialog
 * activity.
 */
package com.fenreno.timetable.app.background.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.AudioManager.RINGER_MODE_SILENT
import android.media.AudioManager.RINGER_MODE_VIBRATE
import android.os.Build
import androidx.core.app.NotificationCompat
import com.fenreno.color.models.getTextBlackWhite
import com.fenreno.database.entity.Lesson
import com.fenreno.fitted.drawable.DrawableShape
import com.fenreno.fitted.drawable.FittedTextDrawable
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.muting.MutingDialogActivity
import com.fenreno.timetable.app.background.muting.MutingState
import com.fenreno.timetable.app.background.notification.NotificationConfig.NOTIFICATION_CHANNEL_LESSON
import com.fenreno.timetable.app.background.notification.NotificationConfig.NOTIFICATION_SOUND_MUTED_ID
import java.time.Duration
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Creates (and updates) the ongoing "sound muted" notification.
 * Builds a notification with a progress bar showing the active muted lesson's from/to.
 */
@Singleton
class MutingNotificationService @Inject constructor(
    private val context: Context,
    private val notificationManager: NotificationManager,
) {

    /**
     * Runs in the constructor so the lesson channel exists before updateNotification first posts
     * to it.
     */
    init {
        createNotificationChannel()
    }

    /**
     * Posting again under the same id replaces the earlier notification, so calling this
     * repeatedly moves the progress bar forward. setOnlyAlertOnce keeps those refreshes from
     * alerting the user again.
     */
    fun updateNotification(state: MutingState) {
        Timber.i("MutingNotificationService: Updating muting notification. $state")
        when (state) {
            is MutingState.Muted -> {
                val lesson = state.lesson
                val mutingStart = state.mutingStart
                val mutingEnd = state.mutingEnd
                // The subject's 500 shade is used both as the notification accent and as the icon
                // background, so the two match.
                val color = lesson.subject.materialColor.get500().toColor()
                // Minutes elapsed since muting began. With a start of 08:00, an end of 08:45 and
                // now 08:20, this gives 20 and totalMinutes gives 45, so the bar is at 20 of 45.
                val elapsedMinutes = LocalDateTime.now().let { now ->
                    Duration.between(mutingStart, now).toMinutes().toInt()
                }
                // toMinutes truncates, so a span of 45 min 59 s gives 45. This is the bar's
                // maximum, while elapsedMinutes is its current value.
                val totalMinutes = Duration.between(mutingStart, mutingEnd).toMinutes().toInt()

                val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_LESSON)
                    .setSmallIcon(R.drawable.icon_timetable_white)
                    .setContentTitle(createTitle(lesson))
                    .setSubText(
                        createText(
                            lesson,
                            state.ringerMode,
                        ),
                    )
                    .setContentIntent(createAction())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setColor(color)
                    .setLargeIcon(createLargeIcon(lesson, color))
                    .setProgress(totalMinutes, elapsedMinutes, false)
                    .build()
                notificationManager.notify(NOTIFICATION_SOUND_MUTED_ID, notification)
            }

            else -> {
                // Cancelling when nothing is shown has no effect, so any non-muted state can call
                // this freely.
                notificationManager.cancel(NOTIFICATION_SOUND_MUTED_ID)
            }
        }
    }

    /**
     * Renders the subject's short name on a round background in the subject colour, with black or
     * white text chosen from the subject's material colour.
     */
    private fun createLargeIcon(lesson: Lesson, subjectColor: Int): Bitmap {
        // getDimension returns pixels as a float, and the fraction is dropped by toInt when the
        // bitmap is created.
        val h = context.resources.getDimension(android.R.dimen.notification_large_icon_height)
        val w = context.resources.getDimension(android.R.dimen.notification_large_icon_width)

        val output = Bitmap.createBitmap(
            w.toInt(),
            h.toInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(output)
        val shortName = lesson.subject.shortName
        val textColor = lesson.subject.materialColor.getTextBlackWhite(Color.WHITE)
        val drawable = FittedTextDrawable(
            shortName,
            textColor,
            subjectColor,
            DrawableShape.ROUND,
        ).apply {
            longSidePaddingDp = 1
        }
        drawable.draw(canvas)
        return output
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.lessons)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_LESSON, channelName, importance)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Only silent and vibrate modes are handled, and both strings embed the lesson end time. Any
     * other ringer mode makes error throw IllegalStateException, which aborts the whole update
     * before anything is posted.
     */
    private fun createText(lesson: Lesson, ringerMode: Int): String {
        return when (ringerMode) {
            RINGER_MODE_SILENT -> context.getString(
                R.string.notification_silent_mode_title,
                lesson.getEndTimeString(context),
            )

            RINGER_MODE_VIBRATE -> context.getString(
                R.string.notification_vibration_mode_title,
                lesson.getEndTimeString(context),
            )

            else -> error("Unknown ringer mode: $ringerMode")
        }
    }

    private fun createTitle(lesson: Lesson): String {
        // With a location the title reads like "Math - Room 12"; without one it is just the lesson
        // name.
        return when (val location = lesson.location) {
            null -> lesson.name

            else -> {
                lesson.name + " - " + location.name
            }
        }
    }

    private fun createAction(): PendingIntent {
        val intent: Intent = Intent(context, MutingDialogActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT means every update reuses one PendingIntent for
        // the dialog activity rather than creating new ones.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        private const val TAG: String = "MutingNotificationService"
    }
}
