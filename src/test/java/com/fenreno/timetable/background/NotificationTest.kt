package com.fenreno.timetable.background

import android.app.Notification
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import com.fenreno.color.models.HEXColor
import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.NotificationJob
import com.fenreno.timetable.app.ui.StartScreenActivity
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 50 to 52: the notifications NotificationJob shows at the start (Plus from the test: [PlusAppService]). */
@Config(shadows = [PlusAppService::class])
class NotificationTest : BackgroundTestBase() {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun on(vararg keys: Int) = prefs.edit().apply { keys.forEach { putBoolean(app.getString(it), true) } }.commit()

    private fun shown(id: Int) = shown(notifications.getNotification(id))

    private fun shown(notification: Notification) = notification.let {
        it.extras.getString(NotificationCompat.EXTRA_TITLE) to it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString()
    }

    /** Job 50: a lesson starting within the start offset is announced; the job's next run, at its end less the end offset, announces its end; a tap opens the app. */
    @Test
    fun aLessonsStartAndEndAreAnnouncedByTheOffsets() {
        on(R.string.preferences_key_notifications_lesson_start, R.string.preferences_key_notifications_lesson_ends)
        prefs.edit().putString(app.getString(R.string.preferences_key_notifications_lesson_ends_offset), "5").commit()
        lesson("Mathe", 2, 40)
        startApp()
        idleUntil(message = "the lesson notification") { notifications.getNotification(4) != null }
        assertEquals("Mathe" to app.getString(R.string.lesson_approaching), shown(4))
        notifications.getNotification(4).contentIntent.send()
        assertEquals(StartScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // the job's next run waits for the lesson's end less the offset; starting the app again adds no second chain
        val next = waiting()
        assertTrue(next.initialDelayMillis in 33 * 60_000L..35 * 60_000L)
        startApp()
        assertEquals(listOf(next.id), uniqueWork("work.notifications").filter { !it.state.isFinished }.map { it.id })

        // WorkManager counts the delay in real time: once the device's clock has passed it, the test makes the run due
        clock.pass(35)
        workManager.updateWork(OneTimeWorkRequestBuilder<NotificationJob>().setId(next.id).build()).get()
        idleUntil(message = "the lesson's end") { shown(4).second == app.getString(R.string.lesson_ending_soon) }
        // and that run schedules the following one, at the lesson's end
        assertTrue(waiting().initialDelayMillis in 1..5 * 60_000L)
    }

    /** The one run of the notification job that waits, once the running one has scheduled it. */
    private fun waiting(): WorkInfo {
        idleUntil(message = "the next notification run") { uniqueWork("work.notifications").let { w -> w.all { it.state != WorkInfo.State.RUNNING } && w.any { it.state == WorkInfo.State.ENQUEUED } } }
        return uniqueWork("work.notifications").single { !it.state.isFinished }
    }

    /** Job 51: exams one and three days ahead are each announced (one ten days ahead not yet); a tap opens the exams. */
    @Test
    fun anExamThreeDaysAheadIsAnnounced() {
        on(R.string.preferences_key_notifications_exams)
        io {
            val subjects = provided<RoomSubjectManager>("roomSubjectManagerProvider")
            val exams = provided<RoomExamManager>("roomExamManagerProvider")
            for ((name, days) in listOf("Biologie" to 3L, "Physik" to 1L, "Chemie" to 10L)) exams.create(null, subjects.create(name, name.take(2), HEXColor("#00FF00")),
                LocalDateTime.of(LocalDate.now().plusDays(days), LocalTime.of(11, 0)), null, null, 1f, null, null, false)
        }
        startApp()
        idleUntil(message = "the exam notifications") { notifications.allNotifications.size == 2 }
        assertEquals(listOf("Biologie", "Physik").map { app.getString(R.string.notification_exam_approaching) to app.getString(R.string.notification_exam_approaching_details, it) },
            notifications.allNotifications.map(::shown).sortedBy { it.second })
        assertEquals(R.id.examsFragment, open(notifications.allNotifications[0].contentIntent).destination.id)
    }

    /** Job 52: each task due tomorrow is announced (one due later not); a tap opens the tasks. */
    @Test
    fun aTaskDueTomorrowIsAnnounced() {
        on(R.string.preferences_key_notifications_task)
        io {
            val tasks = provided<RoomTaskManager>("roomTaskManagerProvider")
            tasks.create("Referat", "", null, TaskPriority.HIGH, LocalDate.now().plusDays(1))
            tasks.create("Lesen", "", null, TaskPriority.LOW, LocalDate.now().plusDays(1))
            tasks.create("Vokabeln", "", null, TaskPriority.LOW, LocalDate.now().plusDays(3))
        }
        startApp()
        idleUntil(message = "the task notifications") { notifications.allNotifications.size == 2 }
        assertEquals(listOf("Lesen", "Referat").map { app.getString(R.string.notification_task_title) to it }, notifications.allNotifications.map(::shown).sortedBy { it.second })
        assertEquals(R.id.taskFragment, open(notifications.allNotifications[0].contentIntent).destination.id)
    }
}
