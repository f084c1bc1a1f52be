/*
 * Robolectric tests that drive the exam screens of the app from end to end. Each test seeds
 * subjects, timetables, exam types, groups and exams through the Room managers, then drives the
 * home activity, the exam editor, the date and time dialogs and the entity picker with taps and
 * menu clicks. Results are read back from the shown views, the editor's view model state and the
 * managers. Several tests follow a fixed order: they follow a started picker or calendar activity,
 * hand its result back to the editor with receiveResult, and idle the main looper before checking
 * the editor. saveFutureExam builds the shared starting state for the two calendar-offer tests.
 */
package com.fenreno.timetable.entity

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.CalendarContract
import android.view.Menu
import android.view.View
import android.widget.EditText
import androidx.work.WorkManager
import com.fenreno.color.models.HEXColor
import com.fenreno.database.room.RoomExamGroupManager
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomExamTypeManager
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.SyncProfileWorker
import com.fenreno.timetable.app.components.dialogs.DateSelectionActivity
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity
import com.fenreno.timetable.app.entity.exam.list.ExamEntityListFragment
import com.fenreno.timetable.app.entity.exam.score.ExamScoreFragment
import com.fenreno.timetable.app.base.activities.PickEntityActivity
import com.fenreno.timetable.app.entity.exam.list.ExamsFragment
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.squareup.timessquare.CalendarPickerView
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 16-20: the exams list, exam editing, the calendar offer, grades, exam types and groups. */
class ExamsTest : EntityTestBase() {

    /**
     * These are getters, so each read calls provided again with the provider's field name instead
     * of holding a manager in the test instance.
     */
    private val subjects get() = provided<RoomSubjectManager>("roomSubjectManagerProvider")
    private val timetables get() = provided<RoomTimetableManager>("roomTimetableManagerProvider")
    private val exams get() = provided<RoomExamManager>("roomExamManagerProvider")
    private val types get() = provided<RoomExamTypeManager>("roomExamTypeManagerProvider")
    private val groups get() = provided<RoomExamGroupManager>("roomExamGroupManagerProvider")

    /**
     * The short name is the first two characters of the name, so "Maths" gives "Ma". The fixed
     * colour is never asserted in these tests.
     */
    private fun subject(name: String): RoomSubject = io { subjects.create(name, name.take(2), HEXColor("#3F51B5")) }

    /**
     * Both values are returned because later taps and started activities go through the activity,
     * while list pages are read from the fragment.
     */
    private fun openExams(): Pair<HomeActivity, ExamsFragment> {
        val home = startApp()
        tap(home, app.getString(R.string.home_menu_exams_label))
        return home to shown<ExamsFragment>(home)
    }

    /**
     * Picks, among the exams pager's child fragments, the one list page with the given selector.
     * In these tests 1 holds open exams and 2 holds completed ones. single throws if no page, or
     * more than one, has that selector.
     */
    private fun page(exams: ExamsFragment, selector: Int): View =
        exams.childFragmentManager.fragments.filterIsInstance<ExamEntityListFragment>().single { it.selector == selector }.requireView()

    /**
     * Clicks the editor's menu item with id Menu.FIRST + 6, then idles the main looper so work the
     * save posts to the main thread, such as a dialog, has run before the caller checks for it.
     */
    private fun save(editor: ExamEditActivity) {
        shadowOf(editor).clickMenuItem(Menu.FIRST + 6)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Job 16: open and completed exams of the active timetable, by date; long press edits or deletes; the FAB adds. */
    @Test
    fun examListShowsOpenAndCompletedOfTheActiveTimetable() {
        val (maths, art, physics, music) = listOf("Maths", "Art", "Physics", "Music").map { subject(it) }
        // The arguments of exams.create are read here as timetable, subject, time, type, group,
        // weight, grade and note. The active timetable is set again after Term 2 is created, so
        // the exams marked active belong to the first timetable. Physics is past and graded, and
        // Music sits in Term 2.
        io {
            val active = timetables.getActiveTimeTable()
            val other = timetables[timetables.create("Term 2")]
            timetables.setActiveTimetable(active)
            exams.create(active, maths, LocalDateTime.now().plusDays(9), null, null, 1f, null, null, false)
            exams.create(active, art, LocalDateTime.now().plusDays(2), null, null, 1f, null, null, false)
            exams.create(active, physics, LocalDateTime.now().minusDays(2), null, null, 1f, 2f, null, false)
            exams.create(other, music, LocalDateTime.now().plusDays(1), null, null, 1f, null, null, false)
        }
        val (home, list) = openExams()
        // Rows appear after the page is shown, so the test waits for one before it reads their
        // order.
        idleUntil(message = "the open exams") { texts(page(list, 1)).contains("Maths") }
        // Only subject names are kept from the page's texts. Art (in 2 days) comes before Maths
        // (in 9 days). Physics is missing because it is past and graded, and Music because its
        // exam belongs to Term 2.
        assertEquals(listOf("Art", "Maths"), texts(page(list, 1)).filter { it in setOf("Maths", "Art", "Physics", "Music") })

        // Tab titles are matched in upper case, as the tabs show them.
        tap(home, app.getString(R.string.closed).uppercase())
        idleUntil(message = "the completed exams") { texts(page(list, 2)).contains("Physics") }
        // The grade is matched as the text " 2.0", leading space included.
        assertTrue(texts(page(list, 2)).containsAll(listOf("Physics", " 2.0")))

        tap(home, app.getString(R.string.upcoming).uppercase())
        // A long press opens a dialog: its positive button edits and its negative button leads to
        // deletion.
        longTap(home, "Maths")
        press(DialogInterface.BUTTON_POSITIVE)
        val edit = shadowOf(home).nextStartedActivity
        assertEquals(ExamEditActivity::class.java.name, edit.component?.className)
        // The exam is found by subject id, so the check does not depend on the order of fetchAll.
        val mathsExam = io { exams.fetchAll().first() }.single { it.subjectId == maths.id }
        assertEquals(mathsExam.id, edit.getLongExtra(ExamEditActivity.EXTRA_EXAM_ID, 0))

        longTap(home, "Art")
        // The negative button starts the deletion and the second positive button confirms it.
        press(DialogInterface.BUTTON_NEGATIVE)
        press(DialogInterface.BUTTON_POSITIVE)
        idleUntil(message = "the deleted row to go") { !texts(page(list, 1)).contains("Art") }
        // Only Art's exam is gone. The other exams remain in fetchAll order, including the Term 2
        // exam that the list never showed.
        assertEquals(listOf(maths.id, physics.id, music.id), io { exams.fetchAll().first() }.map { it.subjectId })

        list.requireView().findViewById<View>(R.id.fragment_view_pager_fab).performClick()
        val add = shadowOf(home).nextStartedActivity
        // The FAB starts the editor with no extras at all, which is how a new exam is opened, as
        // opposed to an edit carrying EXTRA_EXAM_ID.
        assertEquals(ExamEditActivity::class.java.name to null, add.component?.className to add.extras)
    }

    /**
     * The ids of one-time work under the widget-update unique name are kept as a set, so a caller
     * can subtract an earlier snapshot and count only work enqueued since then.
     */
    private fun widgetUpdates() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("work.widget-update.one-time").get().map { it.id }.toSet()
    /**
     * Counts every work entry tagged with the sync worker's class name; the tests compare this
     * count before and after a save.
     */
    private fun syncs() = WorkManager.getInstance(app).getWorkInfosByTag(SyncProfileWorker::class.java.name).get().size

    /** Job 17: every field of a new exam is set through its picker or input; save stores it, updates widgets and syncs. */
    @Test
    fun newExamTakesEveryFieldAndSavingUpdatesWidgetsAndSyncs() {
        // Art exists too, so picking Maths must choose the right row among several.
        subject("Art")
        val maths = subject("Maths")
        // The type, the group and Term 2 exist only so that each picker has an entry to choose.
        // The first timetable stays active.
        io {
            val active = timetables.getActiveTimeTable()
            timetables.create("Term 2")
            timetables.setActiveTimetable(active)
            types.create("Written test")
            groups.create("Finals")
        }
        val home = startApp()
        drawer(home, R.id.nav_create_exam)
        val editor = follow(home, ExamEditActivity::class.java)
        pick(editor, R.id.buttonSubjectSelect, "Maths")
        pick(editor, R.id.button_exam_type, "Written test")
        pick(editor, R.id.button_exam_group, "Finals")
        pick(editor, R.id.buttonSchedule, "Term 2")

        // Ten days ahead keeps the exam in the future, so the save shows the calendar dialog that
        // is declined below.
        val day = LocalDate.now().plusDays(10)
        editor.findViewById<View>(R.id.examDayPicker).performClick()
        val calendar = follow(editor, DateSelectionActivity::class.java)
        // CalendarPickerView takes a java.util.Date, so the day's start in the system zone is
        // converted to an instant.
        calendar.findViewById<CalendarPickerView>(R.id.calendar_view).selectDate(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        calendar.findViewById<View>(R.id.done_button).performClick()
        // The calendar activity's result is not passed on by itself here, so it is handed to the
        // editor by hand and then the looper is idled.
        shadowOf(editor).receiveResult(calendar.intent, shadowOf(calendar).resultCode, shadowOf(calendar).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        editor.findViewById<View>(R.id.examTimePicker).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).updateTime(9, 30)
        press(DialogInterface.BUTTON_POSITIVE)

        val weight = editor.findViewById<EditText>(R.id.examWeight)
        // Waits for the weight input to show its hint before typing into the number fields.
        idleUntil(message = "the weight input") { weight.hint == app.getString(R.string.weight) }
        // "2,5" uses a comma as the decimal separator; the state check below expects it to become
        // 2.5.
        editor.findViewById<EditText>(R.id.examGrade).setText("2,5")
        idleUntil(message = "the grade") { editor.viewModel.state().value.grade == 2.5f }
        weight.setText("2")
        idleUntil(message = "the weight") { editor.viewModel.state().value.weight == 2f }
        // The note field is filled only after the note button has been clicked; the edit test
        // checks that the note's layout is shown.
        editor.findViewById<View>(R.id.button_exam_note).performClick()
        editor.findViewById<EditText>(R.id.exam_note).setText("Chapters 1-3")
        assertEquals("Maths", editor.findViewById<android.widget.TextView>(R.id.buttonSubjectSelect).text.toString())

        // Snapshots taken before the save, so the asserts below count only what the save added.
        val widgetsBefore = widgetUpdates()
        val syncsBefore = syncs()
        save(editor)
        // Declines the dialog that follows the save of this future exam, so the editor can finish.
        press(DialogInterface.BUTTON_NEGATIVE)
        idleUntil(message = "the editor to close") { editor.isFinishing }

        // toPlus is used to read the exam's type, group and timetable as objects along with its
        // own fields.
        val saved = io { exams.toPlus(exams.fetchAll().first().single()) }
        // Seconds and nanoseconds are cut, so only the picked day, hour and minute are compared.
        assertEquals(listOf(maths.id, "Written test", "Finals", "Term 2", day.atTime(LocalTime.of(9, 30)), 2.5f, 2f, "Chapters 1-3"),
            listOf(saved.subject.id, saved.examType?.name, saved.examGroup?.name, saved.timetable?.name, saved.date.withSecond(0).withNano(0), saved.grade, saved.weight, saved.note))
        // At least one widget update must have been added, and exactly one sync must follow.
        assertTrue((widgetUpdates() - widgetsBefore).isNotEmpty())
        assertEquals(syncsBefore + 1, syncs())
    }

    /** Job 17: an exam without a subject is not saved; the screen says so. */
    @Test
    fun examWithoutSubjectIsNotSaved() {
        val home = startApp()
        drawer(home, R.id.nav_create_exam)
        val editor = follow(home, ExamEditActivity::class.java)
        val syncsBefore = syncs()
        save(editor)
        // With no subject, saving only shows this toast: no exam is stored and no sync is
        // enqueued.
        idleUntil(message = "the toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.new_exam_not_complete) }
        assertTrue(io { exams.fetchAll().first() }.isEmpty())
        assertEquals(syncsBefore, syncs())
    }

    /** Job 17: editing loads the exam and shows its weight and note; a changed grade is stored on the same exam, which keeps both. */
    @Test
    fun editedExamKeepsItsFieldsAndTakesTheNewGrade() {
        val maths = subject("Maths")
        // A past exam of type Oral with weight 3, no grade and a note; nanoseconds are cut from
        // its time. The returned id is used later to reload the same row.
        val id = io {
            types.create("Oral")
            exams.create(timetables.getActiveTimeTable(), maths, LocalDateTime.now().minusDays(1).withNano(0), types.fetchAllOrderedByName().first().single(), null, 3f, null, "page 12", false)
        }
        val (home, list) = openExams()
        longTap(home, "Maths")
        press(DialogInterface.BUTTON_POSITIVE)
        val editor = follow(home, ExamEditActivity::class.java)
        idleUntil(message = "the loaded exam") { textView(editor.window.decorView, "Oral") != null && textView(editor.window.decorView, "Maths") != null }
        // The weight 3f shows as "3", and the note's layout is visible because the note is not
        // empty.
        idleUntil(message = "the weight and the note") { listOf("3", "page 12", true) == listOf(editor.findViewById<EditText>(R.id.examWeight).text.toString(),
            editor.findViewById<EditText>(R.id.exam_note).text.toString(), editor.findViewById<View>(R.id.exam_note_layout).isShown) }
        editor.findViewById<EditText>(R.id.examGrade).setText("1,7")
        idleUntil(message = "the grade") { editor.viewModel.state().value.grade == 1.7f }
        save(editor)
        idleUntil(message = "the editor to close") { editor.isFinishing }
        // The exam is reloaded by its original id, so the check shows the save updated that row
        // rather than adding a new one.
        val saved = io { exams.toPlus(exams[id]) }
        assertEquals(listOf(maths.id, "Oral", 1.7f, 3f, "page 12"), listOf(saved.subject.id, saved.examType?.name, saved.grade, saved.weight, saved.note))
        // Once graded, the past exam no longer appears on the open page.
        idleUntil(message = "the exam to move to the completed tab") { !texts(page(list, 1)).contains("Maths") }
    }

    /** Job 17 on a device in New York: an exam at 10:15 shows 10:15 in the list and the editor, and is still 10:15 after two saves. */
    @Test
    fun examTimeStaysOverTwoSavesOutsideUtc() {
        // The default zone is kept here and restored in finally, so a failure cannot leave New
        // York as the zone for later tests.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val at = LocalDate.now().plusDays(5).atTime(10, 15)
            val maths = subject("Maths")
            // The timetable is null here, yet the test still finds the exam on the open page.
            io { exams.create(null, maths, at, null, null, 1f, null, null, false) }
            val (home, list) = openExams()
            // Two rounds of load and save: a shift of the stored time on any save would show on
            // the second round, in the list or in the editor.
            repeat(2) {
                idleUntil(message = "the exam at 10:15 in the list") { texts(page(list, 1)).any { it.contains("10:15") } }
                longTap(home, "Maths")
                press(DialogInterface.BUTTON_POSITIVE)
                val editor = follow(home, ExamEditActivity::class.java)
                idleUntil(message = "the loaded exam") { textView(editor.window.decorView, "Maths") != null }
                // Seconds are cut because at has none.
                assertEquals(at, editor.viewModel.state().value.dateTime.withSecond(0))
                save(editor)
                press(DialogInterface.BUTTON_NEGATIVE)
                idleUntil(message = "the editor to close") { editor.isFinishing }
            }
            // After both saves the stored localDateTime must still be exactly 10:15 on that day.
            assertEquals(at, io { exams.fetchAll().first().single().localDateTime })
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** Saves a new exam of Maths (type Written test) in [days] days at 8:00 and returns the editor, showing the calendar offer. */
    private fun saveFutureExam(days: Long): ExamEditActivity {
        subject("Maths")
        io { types.create("Written test") }
        // The exam starts at the current time of day; the time dialog below moves it to 8:00.
        io { exams.create(null, subjects.fetchAll().first().single(), LocalDateTime.now().plusDays(days), null, null, 1f, null, null, false) }
        val (home, _) = openExams()
        longTap(home, "Maths")
        press(DialogInterface.BUTTON_POSITIVE)
        val editor = follow(home, ExamEditActivity::class.java)
        idleUntil(message = "the loaded exam") { textView(editor.window.decorView, "Maths") != null }
        pick(editor, R.id.button_exam_type, "Written test")
        editor.findViewById<View>(R.id.examTimePicker).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).updateTime(8, 0)
        press(DialogInterface.BUTTON_POSITIVE)
        // Waits for the picked hour to reach the view model before saving.
        idleUntil(message = "the time") { editor.viewModel.state().value.dateTime.hour == 8 }
        save(editor)
        // While no dialog exists yet, the lambda returns false instead of failing, so idleUntil
        // keeps waiting for the dialog's question text.
        idleUntil(message = "the calendar offer") { textView(ShadowDialog.getLatestDialog()?.window?.decorView ?: return@idleUntil false, app.getString(R.string.exam_ask_add_to_calendar)) != null }
        return editor
    }

    /** Job 18: after saving, "yes" starts the calendar's insert screen with the exam's title and hour. */
    @Test
    fun savedExamIsOfferedToTheCalendar() {
        // Registers a fake calendar app for ACTION_EDIT on the events URI, so the package manager
        // finds a handler. The test without this registration gets the "not found" path instead.
        val calendarApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.calendar"; name = "EditEvent" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_EDIT, CalendarContract.Events.CONTENT_URI), calendarApp)
        val editor = saveFutureExam(5)
        press(DialogInterface.BUTTON_POSITIVE)

        val event = shadowOf(editor).nextStartedActivity
        // The expected begin is 8:00 on that day in the system zone; the end is one hour later,
        // since 3 600 000 ms is 60 minutes.
        val start = LocalDate.now().plusDays(5).atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Begin and end are rounded down to the whole minute by /60 000 * 60 000, so 90 061 000 ms
        // becomes 90 060 000. The title joins the type and the subject as "Written test: Maths".
        assertEquals(listOf(Intent.ACTION_EDIT, CalendarContract.Events.CONTENT_URI, "Written test: Maths", start, start + 3_600_000),
            listOf(event.action, event.data, event.getStringExtra(CalendarContract.Events.TITLE),
                event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) / 60_000 * 60_000, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) / 60_000 * 60_000))
        // The editor finishes once the offer is answered.
        assertTrue(editor.isFinishing)
    }

    /** Job 18: without a calendar app, "yes" says so and starts nothing. */
    @Test
    fun withoutCalendarAppTheOfferSaysSo() {
        val editor = saveFutureExam(5)
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.send_to_calendar_not_found_message), ShadowToast.getTextOfLatestToast())
        // No activity is started, yet the editor still finishes.
        assertEquals(null, shadowOf(editor).nextStartedActivity)
        assertTrue(editor.isFinishing)
    }

    /** Job 19: the score tabs average completed exams by subject (active timetable) and by group (all timetables). */
    @Test
    fun scoreTabsAverageBySubjectAndByGroup() {
        val (maths, art) = listOf("Maths", "Art").map { subject(it) }
        io {
            val active = timetables.getActiveTimeTable()
            val other = timetables[timetables.create("Term 2")]
            timetables.setActiveTimetable(active)
            groups.create("Orals")
            groups.create("Written")
            // The two groups are assigned by their position in fetchAll's result.
            val (orals, written) = groups.fetchAll().first()
            val past = LocalDateTime.now().minusDays(3)
            exams.create(active, maths, past, null, orals, 1f, 2f, null, false)
            exams.create(active, maths, past, null, written, 2f, 4f, null, false)
            exams.create(active, art, past, null, orals, 1f, 1f, null, false)
            // This graded exam is in Term 2, so it counts only on the by-group tab.
            exams.create(other, maths, past, null, written, 1f, 5f, null, false)
            // A future exam without a grade, which neither tab includes.
            exams.create(active, art, LocalDateTime.now().plusDays(3), null, orals, 1f, null, null, false)
        }
        val (home, list) = openExams()
        fun score(tab: Int): List<String> {
            tap(home, app.getString(tab).uppercase())
            // Each score page is told apart by its "group.type" argument: 1 for the overview tab,
            // 2 for the by-group tab. The wait for more than one text gives the averages time to
            // load.
            val page = list.childFragmentManager.fragments.filterIsInstance<ExamScoreFragment>().single { it.requireArguments().getInt("group.type") == if (tab == R.string.overview) 1 else 2 }
            idleUntil(message = "the score page") { texts(page.requireView()).size > 1 }
            return texts(page.requireView())
        }
        // by subject, active timetable (groups in the order of the exams' names): Art 1.00, Maths (2*1 + 4*2) / 3 = 3.33; mean of the two 2.17; weighted 11 / 4 = 2.75
        assertEquals(listOf("Average:  2.17\nWeighted:  2.75", "Art", " 1.00", "Maths", " 3.33"), score(R.string.overview))
        // by group, every timetable: Orals (2 + 1) / 2 = 1.50, Written (4*2 + 5) / 3 = 4.33; mean 2.92; weighted 16 / 5 = 3.20
        assertEquals(listOf("Average:  2.92\nWeighted:  3.20", "Orals", " 1.50", "Written", " 4.33"), score(R.string.by_group))
    }

    /** Types [name] into the name dialog shown last and presses OK. */
    private fun nameDialog(name: String) {
        idleUntil(message = "the name dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog must contain exactly one EditText, or single throws.
        allViews(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText(name)
        press(DialogInterface.BUTTON_POSITIVE)
    }

    /** Job 20: exam types are made, renamed and deleted in the picker exam editing opens, and the chosen one's id returns. */
    @Test
    fun examTypesAreManagedAndPickedFromExamEditing() {
        val home = startApp()
        drawer(home, R.id.nav_create_exam)
        val editor = follow(home, ExamEditActivity::class.java)
        editor.findViewById<View>(R.id.button_exam_type).performClick()
        val picker = follow(editor, PickEntityActivity::class.java)
        // Each name is added through the FAB and its name dialog; target is then called with that
        // name before the loop goes on.
        for (name in listOf("Oral", "Essay")) {
            picker.binding.floatingActionButton.performClick()
            nameDialog(name)
            target(picker, name)
        }
        // A long press on a type opens the name dialog, and the new name renames it.
        longTap(picker, "Oral")
        nameDialog("Oral exam")
        target(picker, "Oral exam")
        // For Essay, the negative button of the long-press dialog deletes it.
        longTap(picker, "Essay")
        press(DialogInterface.BUTTON_NEGATIVE)
        idleUntil(message = "Essay to go") { textView(picker.window.decorView, "Essay") == null }
        // Only the renamed type is left in storage.
        assertEquals(listOf("Oral exam"), io { types.fetchAllOrderedByName().first() }.map { it.name })

        tap(picker, "Oral exam")
        val oral = io { types.fetchAllOrderedByName().first() }.single()
        // The picker's result carries the chosen type's id under "exam_type_id"; handed to the
        // editor, it sets the exam's type.
        assertEquals(oral.id, shadowOf(picker).resultIntent.getLongExtra("exam_type_id", 0))
        shadowOf(editor).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idleUntil(message = "the type on the exam") { editor.viewModel.state().value.examType?.id == oral.id }
    }

    /** Job 20: exam groups likewise: made, renamed, deleted; the chosen one's id returns to exam editing. */
    @Test
    fun examGroupsAreManagedAndPickedFromExamEditing() {
        val home = startApp()
        drawer(home, R.id.nav_create_exam)
        val editor = follow(home, ExamEditActivity::class.java)
        editor.findViewById<View>(R.id.button_exam_group).performClick()
        val picker = follow(editor, PickEntityActivity::class.java)
        for (name in listOf("Finals", "Midterms")) {
            picker.binding.floatingActionButton.performClick()
            nameDialog(name)
            target(picker, name)
        }
        longTap(picker, "Finals")
        nameDialog("Final exams")
        target(picker, "Final exams")
        longTap(picker, "Midterms")
        press(DialogInterface.BUTTON_NEGATIVE)
        // Deletion is checked on screen first; storage is checked after the pick.
        idleUntil(message = "Midterms to go") { textView(picker.window.decorView, "Midterms") == null }

        tap(picker, "Final exams")
        // The result is handed to the editor by hand, as with exam types.
        shadowOf(editor).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idleUntil(message = "the group on the exam") { textView(editor.window.decorView, "Final exams") != null }
        assertEquals(listOf("Final exams"), io { groups.fetchAll().first() }.map { it.name })
        // The editor's group must be the one group left in storage, the renamed Finals.
        assertEquals(groups.let { io { it.fetchAll().first() }.single().id }, editor.viewModel.state().value.examGroup?.id)
    }
}
