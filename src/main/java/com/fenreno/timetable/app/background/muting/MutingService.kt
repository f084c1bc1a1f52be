/*
 * Drives automatic muting of the phone during timetable lessons: update() checks the settings,
 * works out whether a lesson is running now, refreshes the muting notification, then either
 * switches the ringer to the chosen mode or restores the earlier one, and returns when it should
 * run next. Before the app changes the ringer, it stores the current ringer mode in shared
 * preferences. The presence of that key marks that the app did the muting, and unMute() restores
 * the stored mode and deletes the key. A cancellation for one lesson is stored as the epoch day it
 * was made, so it lasts only for that calendar day. The advance and prolong settings each widen a
 * lesson's muting window by five minutes.
 */
package com.fenreno.timetable.app.background.muting

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Build
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.notification.MutingNotificationService
import com.fenreno.timetable.app.background.notification.NotificationConfig
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.services.lesson.LessonHelper
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This service:
 * - determines when is the next muting time
 * - mutes immediately if required
 */
@Singleton
class MutingService @Inject constructor(
        private val context: Context,
        private val lessonHelper: LessonHelper,
        private val systemAudioService: AudioManager,
        private val notificationManager: NotificationManager,
        private val holidayManager: RoomHolidayManager,
        private val prefs: SharedPreferences,
        private val appService: AppService,
        private val mutingNotificationService: MutingNotificationService,
        private val timetableManager: RoomTimetableManager
) {

    companion object {
        private const val TAG = "MutingService"
        /**
         * Besides holding the mode to restore, the mere presence of this key is the "muted by app"
         * flag; unMute removes it.
         */
        private const val PREFS_INITIAL_RINGER_MODE = "ringermode.initial"
        private const val PREFS_MUTING_CANCELLED = "muting_cancelled_" // plus lesson id: in epoch day
    }

    /**
     * @return whether we are allowed to access the ringer mode
     */
    fun isRingerModeAccessible(): Boolean = Build.VERSION.SDK_INT < 24 || notificationManager.isNotificationPolicyAccessGranted

    /**
     * Applies the current muting state.
     *
     * @return the next [LocalDateTime] we need to restart the job to update the state
     */
    suspend fun update(): LocalDateTime? {
        // Returning null tells the caller there is no next time to run, so muting stops being
        // scheduled.
        if (!isMutingEnabled()) {
            Timber.d("Muting is disabled. No next job.")
            return null
        }

        val next = getCurrentMutingState()
        // The notification is refreshed with the new state before the ringer is changed, whether
        // that state is muted or unmuted.
        mutingNotificationService.updateNotification(next)

        when (next) {
            is MutingState.Muted -> {
                mute(next)
            }
            is MutingState.UnMuted -> {
                unMute()
            }
        }

        return nextUpdate(next)
    }

    /**
     *  @return desired ringer mode: [AudioManager.RINGER_MODE_SILENT] if "silent" is selected, otherwise [AudioManager.RINGER_MODE_VIBRATE]
     */
    private fun getDesiredRingerMode(): Int {
        val selected = prefs.getString(context.getString(R.string.preferences_key_muting_mode), "silent")
        Timber.d("$TAG: selected ringer mode: $selected")
        // Any other stored value, including null, yields vibrate; the comparison ignores case.
        return if ("silent".equals(selected, true)) AudioManager.RINGER_MODE_SILENT
        else AudioManager.RINGER_MODE_VIBRATE
    }

    /**
     * @return the ringer mode to restore if muted by the app. Defaults to [AudioManager.RINGER_MODE_NORMAL]
     */
    private fun getInitialRingerMode(): Int {
        // Falls back to normal only when no mode is stored, but unMute reads this only after
        // isMutedByApp confirms the key exists.
        return prefs.getInt(PREFS_INITIAL_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL)
    }

    private fun setInitialRingerMode(ringerMode: Int) {
        prefs.edit().putInt(PREFS_INITIAL_RINGER_MODE, ringerMode).apply()
    }

    /**
     * @return true if the app changed the ringer mode and stored the previous one
     */
    private fun isMutedByApp(): Boolean = prefs.contains(PREFS_INITIAL_RINGER_MODE)

    /**
     * Check whether the user has set up muting at all.
     *
     * @return true if muting is enabled in the settings AND [AppService.isPlusVersion] is true
     */
    private fun isMutingEnabled(): Boolean {
        val enabled = prefs.getBoolean(context.getString(R.string.preferences_key_muting_enabled), false)
        Timber.d("Is muting enabled? $enabled")
        return enabled && appService.isPlusVersion()
    }

    private fun isAdvanceModeEnabled(): Boolean {
        val flag = prefs.getBoolean(context.getString(R.string.preferences_key_muting_advance), false)
        Timber.d("Is muting in advance enabled? $flag")
        return flag
    }

    private fun isProlongModeEnabled(): Boolean {
        val flag = prefs.getBoolean(context.getString(R.string.preferences_key_muting_prolong), false)
        Timber.d("Is muting prolong enabled? $flag")
        return flag
    }

    /**
     * Change the ringer mode and store its previous state.
     */
    private fun setRingerMode(ringerMode: Int) {
        Timber.i("Setting ringer mode to: $ringerMode")
        // Without notification policy access on API 24 and above, the ringer is not changed and
        // the stored initial mode is not touched either.
        if (!isRingerModeAccessible()) {
            Timber.e(SecurityException("Muting state change not allowed"))
            return
        }
        // The mode in force just before the change is saved so that unMute can return to it.
        setInitialRingerMode(systemAudioService.ringerMode)
        @Suppress("DEPRECATION")
        systemAudioService.ringerMode = ringerMode
    }

    private fun disableForLesson(lesson: Lesson) {
        val today = LocalDate.now()
        Timber.d("Muting for $lesson cancelled at $today")
        val key = PREFS_MUTING_CANCELLED + lesson.id
        Timber.d("writing $key with epoch day ${today.toEpochDay()}")
        prefs.edit()
                .putLong(key, today.toEpochDay())
                .apply()
    }

    private fun isMutingEnabledForLesson(lesson: Lesson): Boolean {
        val key = PREFS_MUTING_CANCELLED + lesson.id
        // A default of 0 is epoch day 1970-01-01, so a lesson that was never cancelled never
        // matches today and stays enabled.
        val cancelledForLessonAt = prefs.getLong(key, 0)
        Timber.d("$key has epoch day $cancelledForLessonAt")
        // A cancellation written on an earlier day no longer equals today's epoch day, so muting
        // resumes for that lesson the next day without any cleanup.
        return (LocalDate.now().toEpochDay() != cancelledForLessonAt).also {
            Timber.d("Muting is enabled for $lesson? $it")
        }

    }

    private suspend fun nextUpdate(next: MutingState): LocalDateTime? {
        return if (next is MutingState.Muted) {
            // While muted, the state is checked again every minute, so the end of the lesson
            // (including the prolong offset) is noticed within about a minute.
            LocalDateTime.now().plusMinutes(1)
        } else {
            // With no active timetable, lesson stays null and the method returns null.
            val timetable = timetableManager.getActiveTimeTable()
            val lesson = timetable
                    ?.let { lessonHelper.getNextLessonAfter(LocalDateTime.now(), it) }
            if (lesson != null) {
                lesson.nextDateTime()
                        .let {
                            if (isAdvanceModeEnabled()) {
                                // For example, a next lesson at 10:00 in advance mode schedules
                                // the run for 09:55, the same five minutes that
                                // determineMutingStage subtracts from the start.
                                it.minusMinutes(5)
                            } else {
                                it
                            }
                        }
            } else {
                Timber.d("No next lesson")
                null
            }
        }
    }

    /**
     * @return [MutingState.UnMuted] if there is a holiday today OR there are no lessons in the current moment OR the current lesson is excluded from muting
     */
    suspend fun getCurrentMutingState(): MutingState {

        // first() takes the flow's current value; on a holiday, no lesson lookup is done.
        if (holidayManager.isTodayHoliday().first()) {
            return MutingState.UnMuted
        }

        return determineMutingStage()
    }

    private suspend fun determineMutingStage(): MutingState {
        // Both offsets are passed to getCurrentLessons and are also used below to build the muting
        // window.
        val advanceOffset = if (isAdvanceModeEnabled())
            5L
        else
            0L
        val lessonEndOffset = if (isProlongModeEnabled())
            5L
        else
            0L

        // without an active timetable there is nothing to mute
        val timetable = timetableManager.getActiveTimeTable() ?: return MutingState.UnMuted
        val currentLessons = lessonHelper.getCurrentLessons(timetable, advanceOffset, lessonEndOffset)

        // The first current lesson not cancelled today wins. If every current lesson was
        // cancelled, or none is running, the result is UnMuted.
        val lesson = currentLessons.firstOrNull { isMutingEnabledForLesson(it) }
            ?: return MutingState.UnMuted

        val targetRingerMode = getDesiredRingerMode()
        // The window is built from today's date and the lesson's times. For example, a 08:00–08:45
        // lesson with advance and prolong both on gives 07:55 to 08:50.
        val start = lesson.start
                .atDate(LocalDate.now())
                .minusMinutes(advanceOffset)
        val end = lesson.end
                .atDate(LocalDate.now())
                .plusMinutes(lessonEndOffset)
        return MutingState.Muted(lesson, targetRingerMode, start, end)
    }

    private fun mute(muted: MutingState.Muted) {
        val currentMode = systemAudioService.ringerMode
        val desiredMode = muted.ringerMode
        Timber.d("mute(). Ringer mode is $currentMode desired mode is $desiredMode")
        // A silent phone is left alone, a vibrating phone is changed only when silent is wanted,
        // and a normal phone is switched to the desired mode.
        when (currentMode) {
            // already silent, nothing to change
            AudioManager.RINGER_MODE_SILENT -> {
            }
            AudioManager.RINGER_MODE_VIBRATE -> {
                if (desiredMode == AudioManager.RINGER_MODE_SILENT) {
                    // change the mode to silent
                    setRingerMode(desiredMode)
                } else if (desiredMode == AudioManager.RINGER_MODE_VIBRATE) {
                    // already vibrating, nothing to change
                } else {
                    Timber.e(java.lang.Error("Undesired mode $desiredMode"))
                }
            }
            AudioManager.RINGER_MODE_NORMAL -> {
                // mute for now
                setRingerMode(desiredMode)
            }
            else -> Timber.e(IllegalStateException("Tried to mute: $currentMode"))
        }
    }

    /**
     * Today's cancellation is written before un-muting, so the next update skips this lesson
     * instead of muting it again.
     */
    fun cancelMuting(lesson: Lesson) {
        Timber.i("MutingService: cancelling muting for lesson $lesson")
        disableForLesson(lesson)
        unMute()
    }

    fun unMute() {

        Timber.d("un-muting")
        // The ringer is restored only if the app stored a mode. Silence that the user set without
        // the app stays as it is.
        if (isMutedByApp()) {
            Timber.d("Restoring initial ringer mode")
            if (isRingerModeAccessible()) {
                @Suppress("DEPRECATION")
                systemAudioService.ringerMode = getInitialRingerMode()
            } else {
                Timber.e(SecurityException("Muting state change not allowed"))
            }
        }
        // The notification is cancelled and the flag cleared even when restoring was not
        // permitted.
        notificationManager.cancel(NotificationConfig.NOTIFICATION_SOUND_MUTED_ID)
        Timber.d("MutingService: reset mode")
        // Clearing the key ends the "muted by app" state, so the next mute stores a fresh initial
        // mode.
        prefs.edit()
                .remove(PREFS_INITIAL_RINGER_MODE)
                .apply()
    }
}
