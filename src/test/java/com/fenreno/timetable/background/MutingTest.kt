/*
 * Checks that the muting job silences the phone during a lesson, rechecks each minute and gives
 * the ringer back afterwards, and how its notification and dialog behave. Each test adds lessons,
 * runs the job with startApp and waits on the looper. It then reads the ringer mode from
 * AudioManager, the enqueued run of the unique work "muting.unique" with its delay, and
 * notification 1 on the shadowed NotificationManager. Moving the clock and calling startApp again
 * stands in for the job's next run. The notification's content intent leads to
 * MutingDialogActivity.
 */
package com.fenreno.timetable.background

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.media.AudioManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.work.WorkInfo
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.MutingJob
import com.fenreno.timetable.app.background.muting.MutingDialogActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 48 and 49: auto-muting during lessons (Plus from the test: [PlusAppService]), and its notification. */
@Config(shadows = [PlusAppService::class])
class MutingTest : BackgroundTestBase() {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val audio = app.getSystemService(AudioManager::class.java)
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun mutingOn() {
        // commit() writes synchronously, so the job started next already sees muting as enabled.
        prefs.edit().putBoolean(app.getString(R.string.preferences_key_muting_enabled), true).commit()
        // The last test sets this back to false after this setup has run.
        notifications.setNotificationPolicyAccessGranted(true)
    }

    /**
     * single() throws unless exactly one run is enqueued, so callers first wait for one.
     */
    private fun nextMuting() = uniqueWork("muting.unique").single { it.state == WorkInfo.State.ENQUEUED }

    /** Job 48: during a lesson the phone is silent, checked again every minute; after the lesson the ringer is back. */
    @Test
    fun mutesDuringALessonAndRestoresTheRingerAfterIt() {
        // The offsets are minutes from now, as the asserted delays show: this lesson started 10
        // minutes ago and ends in 35.
        lesson("Mathe", -10, 35)
        startApp()
        idleUntil(message = "muting") { audio.ringerMode == AudioManager.RINGER_MODE_SILENT }
        idleUntil(message = "the next muting check") { uniqueWork("muting.unique").any { it.state == WorkInfo.State.ENQUEUED } }
        // The next check is due within at most one minute.
        assertTrue(nextMuting().initialDelayMillis in 50_000..60_000)

        // Moves the clock past the lesson's end at +35.
        clock.pass(60)
        // Starting again runs the job at once instead of waiting out the enqueued delay.
        startApp()
        idleUntil(message = "the ringer restored") { audio.ringerMode == AudioManager.RINGER_MODE_NORMAL }
        // Restoring the ringer also removes notification 1.
        idleUntil(message = "the muting notification gone") { notifications.getNotification(1) == null }
    }

    /** Job 48: with "vibrate" chosen and the next lesson to come, the job waits for its start and vibrates then. */
    @Test
    fun vibratesByTheSettingFromTheNextLessonOn() {
        // Set before startApp so the job reads "vibrate" instead of the default mode.
        prefs.edit().putString(app.getString(R.string.preferences_key_muting_mode), "vibrate").commit()
        lesson("Physik", 30, 75)
        startApp()
        idleUntil(message = "the muting job at the lesson's start") { uniqueWork("muting.unique").any { it.state == WorkInfo.State.ENQUEUED } }
        // The lesson starts at +30, so the delay is just under 30 minutes; the lower bound leaves
        // room for time spent so far.
        assertTrue(nextMuting().initialDelayMillis in 29 * 60_000L..30 * 60_000L)
        // Nothing changes before the lesson starts.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.ringerMode)

        // +40 lies inside the lesson (+30 to +75).
        clock.pass(40)
        startApp()
        idleUntil(message = "vibrate") { audio.ringerMode == AudioManager.RINGER_MODE_VIBRATE }
    }

    /** Job 48: on a holiday nothing is muted. */
    @Test
    fun notOnAHoliday() {
        // The holiday covers only today.
        io { provided<RoomHolidayManager>("roomHolidayManagerProvider").create(name = "Pfingsten", fromDate = LocalDate.now(), toDate = LocalDate.now()) }
        lesson("Mathe", -10, 35)
        startApp()
        // The test waits for the job to finish, because the ringer never changes here.
        idleUntil(message = "the muting job") { workOf(MutingJob::class.java).any { it.state.isFinished } }
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.ringerMode)
    }

    /** Job 49: the muting notification opens the dialog; "cancel" restores the ringer for that lesson, the next mutes again. */
    @Test
    fun theMutingNotificationCancelsMutingForThatLessonOnly() {
        lesson("Mathe", -10, 35)
        // This lesson starts at +45, after Mathe ends at +35.
        lesson("Physik", 45, 90)
        startApp()
        idleUntil(message = "the muting notification") { notifications.getNotification(1) != null }
        val dialog = openMutingDialog()
        // The reason names the running lesson, not the next one.
        idleUntil { dialog.findViewById<TextView>(R.id.muting_reason).text == app.getString(R.string.muted_reason_, "Mathe") }
        // Cancelling first asks for confirmation in an AlertDialog.
        dialog.findViewById<View>(R.id.muting_cancel).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil(message = "the dialog to close") { dialog.isFinishing }
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.ringerMode)
        assertNull(notifications.getNotification(1))

        // After the cancel, the job must skip Mathe but still plan for Physik.
        startApp()
        // the job runs again, leaves the ringer and waits for the next lesson
        idleUntil(message = "the muting job") { uniqueWork("muting.unique").any { it.state == WorkInfo.State.ENQUEUED && it.initialDelayMillis > 40 * 60_000L } }
        // Mathe is still running, yet stays unmuted.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.ringerMode)
        // +50 lies inside Physik (+45 to +90).
        clock.pass(50)
        startApp()
        idleUntil(message = "muting in the next lesson") { audio.ringerMode == AudioManager.RINGER_MODE_SILENT }
    }

    /** Job 49 without access to the ringer (do-not-disturb policy): the dialog says so and leads to that setting. */
    @Test
    fun withoutPolicyAccessTheDialogLeadsToTheSetting() {
        // Overrides the grant from mutingOn.
        notifications.setNotificationPolicyAccessGranted(false)
        lesson("Mathe", -10, 35)
        startApp()
        idleUntil(message = "the muting notification") { notifications.getNotification(1) != null }
        val dialog = openMutingDialog()
        idleUntil { dialog.findViewById<View>(R.id.muting_permission_message).visibility == View.VISIBLE }
        val button = dialog.findViewById<TextView>(R.id.muting_cancel)
        // Without access, the cancel button becomes the way to the setting.
        assertEquals(app.getString(R.string.go_to_settings), button.text.toString())
        button.performClick()
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(dialog).nextStartedActivity.action)
    }

    /**
     * Sends the notification's content intent and checks that it targets MutingDialogActivity. It
     * then builds that activity from the same intent, so the dialog gets whatever extras the
     * notification carried.
     */
    private fun openMutingDialog(): MutingDialogActivity {
        notifications.getNotification(1).contentIntent.send()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MutingDialogActivity::class.java.name, started.component?.className)
        return launch(Robolectric.buildActivity(MutingDialogActivity::class.java, started))
    }
}
