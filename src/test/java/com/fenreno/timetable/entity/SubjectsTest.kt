/*
 * Robolectric tests for the subject screens: the list, its pick mode for exams, the subject
 * editor, and the subject overview with its cards and menu. Data is seeded through the Room
 * managers; the tests then drive the home activity through the drawer, taps, long presses and menu
 * item ids, and read results from views and from the managers. deleteThroughOverview holds the
 * shared seed, edit and delete path; it takes the way of opening the overview as a lambda, so the
 * drawer list and the day view can both reach it.
 */
package com.fenreno.timetable.entity

import android.app.Activity
import android.content.DialogInterface
import com.fenreno.color.models.HEXColor
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.PickEntityActivity
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity
import com.fenreno.timetable.app.entity.subject.detail.SubjectDetailFragment
import com.fenreno.timetable.app.entity.subject.edit.SubjectEditFragment
import com.fenreno.timetable.app.entity.subject.list.SubjectEntityListFragment
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomExamTypeManager
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.app.ui.PlusInfoFragment
import com.fenreno.timetable.app.ui.home.HomeFragment
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.entity.lesson.day.LessonDayPagerFragment
import com.fenreno.timetable.background.PlusAppService
import com.fenreno.utilities.dateandtime.WeekDay
import com.flask.colorpicker.ColorPickerView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs 13-15: the subjects list, subject editing and the subject overview. */
class SubjectsTest : EntityTestBase() {

    /**
     * Getters, so each read calls provided again rather than keeping a manager.
     */
    private val subjects get() = provided<RoomSubjectManager>("roomSubjectManagerProvider")
    private val lessons get() = provided<RoomLessonManager>("roomLessonManagerProvider")
    private val timetables get() = provided<RoomTimetableManager>("roomTimetableManagerProvider")

    /**
     * Returns the subjects in creation order (physics, Art, Maths); callers destructure or index
     * by that order. The short names are the first two characters of each name.
     */
    private fun makeSubjects() = io {
        listOf("physics", "Art", "Maths").map { subjects.create(it, it.take(2), HEXColor("#3F51B5")) }
    }

    /** Job 13: the drawer's "manage subjects" lists them by name; a tap opens the overview; long press edits or deletes. */
    @Test
    fun subjectListIsSortedAndOpensEditsAndDeletes() {
        val (physics, _, maths) = makeSubjects()
        val home = startApp()
        drawer(home, R.id.nav_manage_subjects)
        val list = shown<SubjectEntityListFragment>(home)
        idleUntil(message = "the rows") { texts(list.requireView()).contains("physics") }
        // Only texts longer than one character are kept; the rows must come in name order: Art,
        // Maths, physics.
        assertEquals(listOf("Art", "Maths", "physics"), texts(list.requireView()).filter { it.length > 1 })

        tap(home, "Maths")
        // A tap opens the overview with the subject's id as its "subject_id" argument.
        assertEquals(maths.id, shown<SubjectDetailFragment>(home).requireArguments().getLong("subject_id"))
        home.onBackPressedDispatcher.onBackPressed()

        longTap(home, "physics")
        // In the long-press dialog, the positive button opens the editor for that subject.
        press(DialogInterface.BUTTON_POSITIVE)
        val edit = shown<SubjectEditFragment>(home)
        assertEquals(physics.id, edit.requireArguments().getLong("subject_id"))
        home.onBackPressedDispatcher.onBackPressed()

        longTap(home, "physics")
        // The negative button starts the deletion and the second positive button confirms it.
        press(DialogInterface.BUTTON_NEGATIVE)
        press(DialogInterface.BUTTON_POSITIVE)
        // Waits first for storage to drop to two subjects, then for the list to lose the row.
        idleUntil(message = "physics to go") { io { subjects.fetchAll().first() }.size == 2 }
        idleUntil(message = "the row to go") { !texts(shown<SubjectEntityListFragment>(home).requireView()).contains("physics") }
    }

    /** Job 13: picking a subject for an exam opens the list in selectable mode, and a tap returns the subject's id. */
    @Test
    fun pickerReturnsTheChosenSubjectsId() {
        // Index 1 of the creation order is Art.
        val art = makeSubjects()[1]
        val exam = follow(startApp().also { drawer(it, R.id.nav_create_exam) }, ExamEditActivity::class.java)
        exam.findViewById<android.view.View>(R.id.buttonSubjectSelect).performClick()
        val picker = follow(exam, PickEntityActivity::class.java)
        tap(picker, "Art")
        // In pick mode a tap finishes with RESULT_OK and the subject's id under "subject_id".
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(art.id, shadowOf(picker).resultIntent.getLongExtra("subject_id", 0))
    }

    /** Job 14: a new subject from the list's FAB: no name is refused; the full name gives the abbreviation; palette colour; save. */
    @Test
    fun newSubjectTakesTheDerivedAbbreviationAndThePaletteColour() {
        val home = startApp()
        drawer(home, R.id.nav_manage_subjects)
        shown<SubjectEntityListFragment>(home).requireView().findViewById<View>(R.id.fab).performClick()
        val screen = shown<SubjectEditFragment>(home).requireView()

        // Saving with an empty name only shows this toast; the later single() check shows nothing
        // was stored then.
        shadowOf(home).clickMenuItem(SAVE)
        idleUntil(message = "the toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.add_createsubject_noInput) }

        screen.findViewById<EditText>(R.id.subjectName).setText("Physical Education")
        // The abbreviation follows the typed name: the two words "Physical Education" give "PE".
        idleUntil(message = "the abbreviation") { screen.findViewById<EditText>(R.id.subjectNameShort).text.toString() == "PE" }
        val palette = screen.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil(message = "the palette") { palette.childCount > 1 }
        // The second swatch is clicked, which is why the wait needs more than one child.
        val swatch = palette.getChildAt(1)
        swatch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The colour is read from the clicked swatch; the sample and the toolbar must both take
        // it.
        val colour = (swatch.background as ColorDrawable).color
        assertEquals(colour, (screen.findViewById<View>(R.id.subject_sample).background as ColorDrawable).color)
        assertEquals(colour, (home.findViewById<Toolbar>(R.id.toolbar).background as ColorDrawable).color)

        shadowOf(home).clickMenuItem(SAVE)
        shown<SubjectEntityListFragment>(home)
        val saved = io { subjects.fetchAll().first() }.single()
        // The stored colour is compared through its 500 shade converted back to a colour int.
        assertEquals(Triple("Physical Education", "PE", colour), Triple(saved.name, saved.shortName, saved.materialColor.get500().toColor()))
    }

    /** Job 14: editing keeps a typed abbreviation and takes the random colour, then the colour dialog's. */
    @Test
    fun editedSubjectTakesTheDialogColourAndTypedAbbreviation() {
        val art = makeSubjects()[1]
        val home = startApp()
        drawer(home, R.id.nav_manage_subjects)
        longTap(home, "Art")
        press(DialogInterface.BUTTON_POSITIVE)
        val screen = shown<SubjectEditFragment>(home).requireView()
        val name = screen.findViewById<EditText>(R.id.subjectName)
        // Waits for the stored name before typing, so the checks start from the loaded subject.
        idleUntil(message = "the stored name") { name.text.toString() == "Art" }

        // The abbreviation is typed before the name changes and must stay "Ku", so a typed
        // abbreviation is not replaced by one derived from the name.
        screen.findViewById<EditText>(R.id.subjectNameShort).setText("Ku")
        name.setText("Art and Design")
        assertEquals("Ku", screen.findViewById<EditText>(R.id.subjectNameShort).text.toString())
        val sample = screen.findViewById<View>(R.id.subject_sample)
        val before = (sample.background as ColorDrawable).color
        screen.findViewById<View>(R.id.button_random).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The random button must change the sample's colour.
        assertNotEquals(before, (sample.background as ColorDrawable).color)

        screen.findViewById<View>(R.id.button_new_color).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val wheel = allViews(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ColorPickerView>().single()
        // The wheel's colour is set directly and then applied with the dialog's positive button;
        // the sample must show that exact value.
        wheel.setColor(0xFF00897B.toInt())
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(0xFF00897B.toInt(), (sample.background as ColorDrawable).color)

        shadowOf(home).clickMenuItem(SAVE)
        shown<SubjectEntityListFragment>(home)
        val saved = io { subjects.get(art.id) }
        // The edit is reloaded by Art's id, so the same subject holds the new name, abbreviation
        // and colour.
        assertEquals(Triple("Art and Design", "Ku", 0xFF00897B.toInt()), Triple(saved.name, saved.shortName, saved.materialColor.get500().toColor()))
    }

    /** Job 15: the overview shows the subject's lesson times, open tasks and upcoming exams; grades lead to the Plus info. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun overviewShowsTimesTasksExamsAndGradesLeadToPlus() {
        val maths = makeSubjects()[2]
        // This untyped exam, in 5 days, is earlier than the Quiz exam in 7 days, so it heads the
        // exam list.
        val untypedExam = LocalDateTime.of(LocalDate.now().plusDays(5), LocalTime.of(11, 30))
        io {
            val timetable = provided<RoomTimetableManager>("roomTimetableManagerProvider").getActiveTimeTable()
            provided<RoomLessonManager>("roomLessonManagerProvider").create(timetable, maths, null, null, null,
                WeekDay.toWeekDay(DayOfWeek.TUESDAY), null, LocalTime.of(10, 0), LocalTime.of(10, 45), null, null)
            provided<RoomTaskManager>("roomTaskManagerProvider").create("Exercise 4b", "", maths, TaskPriority.NORMAL, LocalDate.now().plusDays(2))
            val types = provided<RoomExamTypeManager>("roomExamTypeManagerProvider")
            types.create("Quiz")
            val quiz = types.fetchAllOrderedByName().first().single()
            val exams = provided<RoomExamManager>("roomExamManagerProvider")
            exams.create(timetable, maths, LocalDateTime.now().plusDays(7), quiz, null, 1f, null, null, false)
            exams.create(timetable, maths, untypedExam, null, null, 1f, null, null, false)
            // A past graded exam; it must not appear among the exam dates.
            exams.create(timetable, maths, LocalDateTime.now().minusDays(7), quiz, null, 1f, 2f, null, false)
        }
        val home = startApp()
        drawer(home, R.id.nav_manage_subjects)
        tap(home, "Maths")
        val overview = shown<SubjectDetailFragment>(home)
        // Eight texts are four cards of title and body; they are paired below into a map from
        // title to body.
        idleUntil(message = "the cards, not ${texts(overview.requireView())}") { texts(overview.requireView()).size == 8 }
        val cards = texts(overview.requireView()).chunked(2).associate { it[0] to it[1] }
        // Anything may follow each time in the pattern, and the line must end in a newline.
        assertTrue(cards.toString(), cards.getValue(app.getString(R.string.times)).matches(Regex("TUESDAY 10:00.* - 10:45.*\\n")))
        assertEquals("\u2022 Exercise 4b", cards.getValue(app.getString(R.string.open_tasks_)).trim())
        // an exam without a type is listed by its date and time alone
        val examLines = cards.getValue(app.getString(R.string.exam_dates)).trim().lines()
        // Without a type, the line is just the date and time in the FULL date and SHORT time
        // style.
        assertEquals(untypedExam.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT)), examLines[0].trim())
        assertTrue(cards.toString(), examLines[1].endsWith("Quiz"))
        // Only the two future exams are listed.
        assertEquals(2, examLines.size)

        // Without Plus the grades card shows only the Plus message; tapping it opens
        // PlusInfoFragment.
        assertEquals(app.getString(R.string.message_plus_feature), cards.getValue(app.getString(R.string.grades)))
        tap(home, app.getString(R.string.message_plus_feature))
        shown<PlusInfoFragment>(home)
    }

    /** Job 15 with Plus: the grades card lists each graded exam, one without a type by its grade alone, and their weighted average. */
    @Test
    @Config(shadows = [PlusAppService::class])
    fun overviewWithPlusListsTheGradesAndTheirAverage() {
        val maths = makeSubjects()[2]
        io {
            val timetable = timetables.getActiveTimeTable()
            val types = provided<RoomExamTypeManager>("roomExamTypeManagerProvider")
            types.create("Quiz")
            val exams = provided<RoomExamManager>("roomExamManagerProvider")
            exams.create(timetable, maths, LocalDateTime.now().minusDays(7), types.fetchAllOrderedByName().first().single(), null, 1f, 2f, null, false)
            // An untyped exam with weight 2 and grade 3.
            exams.create(timetable, maths, LocalDateTime.now().minusDays(3), null, null, 2f, 3f, null, false)
        }
        val home = startApp()
        drawer(home, R.id.nav_manage_subjects)
        tap(home, "Maths")
        val overview = shown<SubjectDetailFragment>(home)
        idleUntil(message = "the grades") { texts(overview.requireView()).any { it.contains("Resulting grade") } }
        val grades = texts(overview.requireView()).single { it.contains("Resulting grade") }
        // The typed exam shows "Quiz: 2.00"; the untyped one shows its grade with its weight as
        // "[2.00x]". The result is (2*1 + 3*2) / 3 = 8 / 3 = 2.67.
        assertEquals(listOf("Quiz: 2.00", "3.00 [2.00x]", "Resulting grade: 2.67"), grades.trim().lines().map { it.trim() })
    }

    /** Job 15: the overview's menu edits the subject, or deletes it with its lessons, tasks and open and graded exams, and returns home. */
    @Test
    fun overviewMenuEditsOrDeletesTheSubject() {
        deleteThroughOverview { home ->
            drawer(home, R.id.nav_manage_subjects)
            tap(home, "Maths")
        }
    }

    /** Job 15 from the day view: its lessons stop being read when it is left; opened again, it shows the other lessons and follows changes. */
    @Test
    fun overviewOpenedFromTheDayViewDeletesTheSubject() {
        // After the deletion the day view is opened again, and it must show only Art, then a newly
        // added lesson.
        val home = deleteThroughOverview { home ->
            tap(home, app.getString(R.string.home_menu_day_view_label))
            shown<LessonDayPagerFragment>(home)
            tap(home, "Maths")
        }
        tap(home, app.getString(R.string.home_menu_day_view_label))
        val day = shown<LessonDayPagerFragment>(home).requireView()
        idleUntil(message = "Art's lesson") { texts(day).contains("Art") }
        // A lesson for physics is added today at 11:00 while the day view is open; the wait shows
        // the view picks it up without being reopened.
        val physics = io { subjects.fetchAllSortedByName().first() }.single { it.name == "physics" }
        io { lessons.create(timetables.getActiveTimeTable(), physics, null, null, null, WeekDay.toWeekDay(LocalDate.now().dayOfWeek), null, LocalTime.of(11, 0), LocalTime.of(11, 45), null, null) }
        idleUntil(message = "the new lesson") { texts(day).contains("physics") }
    }

    /**
     * Maths has a lesson on every day (one more today), a task and 10 open and 10 graded exams, Art a lesson today: [open]s Maths'
     * overview, edits, comes back and deletes Maths; home shows, and only Art's lesson is left.
     */
    private fun deleteThroughOverview(open: (HomeActivity) -> Unit): HomeActivity {
        // Destructured by creation order: physics is skipped, then Art and Maths.
        val (_, art, maths) = makeSubjects()
        val tasks = provided<RoomTaskManager>("roomTaskManagerProvider")
        val exams = provided<RoomExamManager>("roomExamManagerProvider")
        io {
            val timetable = timetables.getActiveTimeTable()
            val today = WeekDay.toWeekDay(LocalDate.now().dayOfWeek)
            // One Maths lesson on each of the seven days, one more Maths lesson today at 10:00,
            // and Art's lesson today at 9:00.
            DayOfWeek.values().forEach { lessons.create(timetable, maths, null, null, null, WeekDay.toWeekDay(it), null, LocalTime.of(8, 0), LocalTime.of(8, 45), null, null) }
            lessons.create(timetable, maths, null, null, null, today, null, LocalTime.of(10, 0), LocalTime.of(10, 45), null, null)
            lessons.create(timetable, art, null, null, null, today, null, LocalTime.of(9, 0), LocalTime.of(9, 45), null, null)
            tasks.create("Exercise 4b", "p. 12", maths, TaskPriority.NORMAL, LocalDate.now().plusDays(2))
            val types = provided<RoomExamTypeManager>("roomExamTypeManagerProvider")
            types.create("Quiz")
            val quiz = types.fetchAllOrderedByName().first().single()
            // Ten weekly exams ahead without a grade and ten behind graded 2, all for Maths.
            for (week in 1L..10L) {
                exams.create(timetable, maths, LocalDateTime.now().plusWeeks(week), quiz, null, 1f, null, null, false)
                exams.create(timetable, maths, LocalDateTime.now().minusWeeks(week), quiz, null, 1f, 2f, null, false)
            }
        }
        val home = startApp()
        open(home)
        shown<SubjectDetailFragment>(home)
        // Menu item 1 of the overview opens the editor for Maths; back returns to the overview.
        shadowOf(home).clickMenuItem(1)
        assertEquals(maths.id, shown<SubjectEditFragment>(home).requireArguments().getLong("subject_id"))
        home.onBackPressedDispatcher.onBackPressed()

        shown<SubjectDetailFragment>(home)
        // Menu item 2 deletes, and the positive button confirms; home is then shown.
        shadowOf(home).clickMenuItem(2)
        press(DialogInterface.BUTTON_POSITIVE)
        shown<HomeFragment>(home)
        assertEquals(listOf("Art", "physics"), io { subjects.fetchAllSortedByName().first() }.map { it.name })
        // Only Art's one lesson remains; Maths' eight lessons, its task and all twenty exams are
        // gone.
        assertEquals(listOf(listOf(art.id), 0, 0), io { listOf(lessons.fetchAll().first().map { it.subjectId }, tasks.fetchAll().first().size, exams.fetchAll().first().size) })
        return home
    }

    private companion object {
        /**
         * The id of the subject editor's save menu item, clicked on the activity.
         */
        const val SAVE = 2
    }
}
