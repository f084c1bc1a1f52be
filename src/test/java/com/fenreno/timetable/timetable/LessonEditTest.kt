/*
 * Exercises the lesson editor: a new lesson with every field filled in through the pickers, an
 * edit that must keep what it did not touch, a copy made from the timetable grid, and a save
 * refused for lack of a subject. Pickers started for a result are run through pick, which launches
 * the requested activity from the caller's intent, lets the test act on it and then hands its
 * result back to the caller. Saved lessons are read back through the lesson manager and compared
 * field by field. The first test also compares WorkManager job ids before and after the save.
 */
package com.fenreno.timetable.timetable

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import com.fenreno.database.entity.LocalDateValidity
import com.fenreno.database.room.RoomLessonTypeManager
import com.fenreno.database.room.RoomLocationManager
import com.fenreno.database.room.RoomTeacherManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.MutingJob
import com.fenreno.timetable.app.background.jobs.SyncEntityWorker
import com.fenreno.timetable.app.base.activities.PickEntityActivity
import com.fenreno.timetable.app.components.dialogs.DateSelectionActivity
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragment
import android.app.Activity
import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekMode
import com.fenreno.utilities.dateandtime.WeekType
import com.fenreno.datetime.DateUtils
import com.squareup.timessquare.CalendarPickerView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 4: creating, editing and copying a lesson. */
class LessonEditTest : TimetableTestBase() {

    /**
     * Taps the time button, sets hour and minute on the TimePickerDialog it opens and confirms, so
     * the editor has the time before the next step.
     */
    private fun setTime(home: Activity, button: Int, time: LocalTime) {
        tap(view<View>(home, button))
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(time.hour, time.minute)
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * Opens the entity picker from the button and taps the row named name, whose result pick
     * returns to the editor.
     */
    private fun pickFromList(home: Activity, button: Int, name: String) {
        tap(view<View>(home, button))
        pick(home, PickEntityActivity::class.java) { tap(it, name) }
    }

    /** The ids of the work scheduled for the sync and for the muting worker. */
    private fun work() = listOf(SyncEntityWorker::class.java, MutingJob::class.java).map { type ->
        WorkManager.getInstance(app).getWorkInfosByTag(type.name).get().map { it.id }.toSet()
    }

    @Test
    fun newLessonIsSavedWithEveryFieldInTheActiveTimetable() {
        // commit writes synchronously, so A/B weeks are on before the app starts and the week
        // buttons are available.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ab_enabled", true).commit()
        val maths = subject("Maths", "Ma")
        io {
            provided<RoomTeacherManager>("roomTeacherManagerProvider").create("Smith")
            provided<RoomLocationManager>("roomLocationManagerProvider").create("R1")
            provided<RoomLessonTypeManager>("roomLessonTypeManagerProvider").create("Lab")
        }
        val from = LocalDate.now().plusDays(2)
        val to = LocalDate.now().plusMonths(2)
        val home = startApp()
        drawer(home, R.id.nav_create_lesson)
        shown<LessonEditFragment>(home)

        pickFromList(home, R.id.button_subject, "Maths")
        idleUntil(message = "the subject") { view<Button>(home, R.id.button_subject).text == "Maths" }
        // target only matches views that are shown, so the Tuesday row is scrolled into view
        // first.
        view<RecyclerView>(home, R.id.weekday_recyclerview).scrollToPosition(DayOfWeek.TUESDAY.ordinal)
        tap(home, "Tuesday")
        setTime(home, R.id.btn_time_from, LocalTime.of(10, 0))
        setTime(home, R.id.btn_time_to, LocalTime.of(11, 30))
        // After this tap the saved week set is expected to be exactly {A}.
        tap(view<View>(home, R.id.weekB))
        tap(view<View>(home, R.id.date_checkBox))
        tap(view<View>(home, R.id.button_date_from_to))
        // Two selectDate calls mark the start and the end of a range on the calendar, and
        // done_button closes the picker.
        pick(home, DateSelectionActivity::class.java) {
            val calendar = it.findViewById<CalendarPickerView>(R.id.calendar_view)
            calendar.selectDate(DateUtils.localDateToDate(from))
            calendar.selectDate(DateUtils.localDateToDate(to))
            tap(it.findViewById<View>(R.id.done_button))
        }

        // The second page of the pager holds the type, room, teacher and note fields.
        view<ViewPager2>(home, R.id.fragment_view_pager).currentItem = 1
        pickFromList(home, R.id.type, "Lab")
        pickFromList(home, R.id.location, "R1")
        pickFromList(home, R.id.teacher, "Smith")
        view<EditText>(home, R.id.note_input).setText("bring a ruler")
        // Taken before saving, so work started by the save shows as new ids.
        val workBefore = work()
        menu(home, 11)

        idleUntil(message = "the lesson to be saved") { io { lessons.fetchAll().first() }.isNotEmpty() }
        // single fails if more than one lesson was stored; fetchPlus also loads the linked
        // subject, type, room and teacher.
        val saved = io { lessons.fetchPlus(lessons.fetchAll().first().single().id) }
        assertEquals(listOf<Any?>(maths.id, DayOfWeek.TUESDAY, LocalTime.of(10, 0), LocalTime.of(11, 30), "Lab", "R1", "Smith", "bring a ruler"),
            listOf(saved.subject.id, saved.getDay(), saved.start, saved.end, saved.lessonType?.name, saved.location?.name, saved.teacher?.name, saved.getNote()))
        assertEquals(setOf(WeekType.A), saved.getWeekConfig(WeekMode.BIWEEKLY).weeks)
        assertEquals(LocalDateValidity(from, to), saved.validity)
        assertEquals(io { timetables.getActiveTimeTable() }.id, saved.timetable.id)
        // zip pairs sync with sync and muting with muting; each must have gained at least one id
        // the earlier snapshot did not have.
        idleUntil(message = "the sync and the muting worker") { work().zip(workBefore).all { (now, before) -> (now - before).isNotEmpty() } }
    }

    /** An edit keeps what it did not change; a copy from the grid is a second lesson with the same values. */
    @Test
    fun editKeepsTheUntouchedFieldsAndCopyAddsALesson() {
        val validity = LocalDateValidity(LocalDate.now().minusDays(1), LocalDate.now().plusMonths(1))
        // The lesson is on today's weekday and its validity covers today, so it falls in the
        // current week.
        val id = lesson(subject("Maths", "Ma"), LocalDate.now().dayOfWeek, "08:00", "08:45", validity = validity)
        val home = startApp()
        drawer(home, R.id.nav_manage_lessons)
        longTap(home, "Maths")
        press(DialogInterface.BUTTON_POSITIVE)
        shown<LessonEditFragment>(home)
        idleUntil(message = "the lesson") { view<Button>(home, R.id.button_subject).text == "Maths" }
        setTime(home, R.id.btn_time_from, LocalTime.of(9, 0))
        menu(home, 11)
        idleUntil(message = "the edit") { io { lessons.fetchPlus(id) }.start == LocalTime.of(9, 0) }
        val edited = io { lessons.fetchPlus(id) }
        // Moving the start from 08:00 to 09:00 is expected to move the end from 08:45 to 09:45,
        // keeping the 45-minute length, while the validity and the count of one lesson stay as
        // they were.
        assertEquals(listOf<Any?>(LocalTime.of(9, 45), validity, 1), listOf(edited.end, edited.validity, io { lessons.fetchAll().first() }.size))
        // The editor navigates up only after it has reported the saved lesson.
        idleUntil(message = "the editor to close") { shownFragment(home) !is LessonEditFragment }

        shown<com.fenreno.timetable.app.entity.lesson.list.LessonEntityListFragment>(home) // saving goes back to the list
        home.onBackPressedDispatcher.onBackPressed()
        openTimetable(home)
        // Copy from the grid opens the editor with the lesson's values already filled in.
        contextMenu(events(grid(home)).single(), "Copy")
        idleUntil(message = "the lesson") { view<Button>(home, R.id.button_subject).text == "Maths" }
        menu(home, 11)
        idleUntil(message = "the copy") { io { lessons.fetchAll().first() }.size == 2 }
        // The copy is the one lesson whose id differs from the edited one.
        val copy = io { lessons.fetchAll().first().map { lessons.toLesson(it) }.single { it.id != id } }
        assertEquals(listOf<Any?>(edited.subject.id, edited.getDay(), edited.start, edited.end, edited.validity),
            listOf(copy.subject.id, copy.getDay(), copy.start, copy.end, copy.validity))
    }

    @Test
    fun saveWithoutSubjectIsRefused() {
        val home = startApp()
        drawer(home, R.id.nav_create_lesson)
        shown<LessonEditFragment>(home)
        // Waits for the subject button to be shown, so the editor is laid out before the menu is
        // used.
        view<View>(home, R.id.button_subject)
        menu(home, 11)
        // The refusal is reported as a toast, and the editor stays open with nothing stored.
        assertEquals(app.getString(R.string.subject_missing_message), ShadowToast.getTextOfLatestToast())
        shown<LessonEditFragment>(home)
        assertEquals(0, io { lessons.fetchAll().first() }.size)
    }
}
