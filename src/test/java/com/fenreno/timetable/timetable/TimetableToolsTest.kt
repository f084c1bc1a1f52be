/*
 * Covers lesson types managed in their picker, the grid's screenshot with and without Plus, the
 * display and A/B week settings, and what cancelled pickers leave in lesson and exam editing. Data
 * is seeded through the managers and shared preferences before the app starts, and the grid's
 * options menu is driven by item id. Plus is switched on for one test alone through the PlusApp
 * shadow in its Config. Results are checked in the stored data, in files under filesDir, in
 * started intents and in the editors' view models.
 */
package com.fenreno.timetable.timetable

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.fenreno.database.entity.LocalDateValidity
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomLessonTypeManager
import com.fenreno.database.room.RoomLocationManager
import com.fenreno.database.room.RoomTeacherManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.PickEntityActivity
import com.fenreno.timetable.app.components.dialogs.DateSelectionActivity
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragment
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragmentDetails
import com.fenreno.timetable.app.services.app.AppServiceImpl
import com.fenreno.timetable.app.ui.PlusInfoFragment
import com.fenreno.timetable.app.ui.settings.fragments.TimetablePreferences
import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekDay
import com.fenreno.utilities.dateandtime.WeekMode
import com.fenreno.utilities.dateandtime.WeekType
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.WeekFields
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Jobs 9-12: lesson types, the screenshot, the display and A/B week settings, the pickers' answers. */
class TimetableToolsTest : TimetableTestBase() {

    /** Plus, from test code only: the package check of AppServiceImpl answers yes. */
    @Implements(value = AppServiceImpl::class, isInAndroidSdk = false)
    class PlusApp {
        /**
         * Replaces isPlusVersion, only in tests whose Config lists this shadow, so the app behaves
         * as Plus.
         */
        @Implementation
        fun isPlusVersion(): Boolean = true
    }

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** More than 30 starts and installed 30 days ago: the grid's menu offers the screenshot. */
    private fun pastTrial() {
        // getInternalMutablePackageInfo changes the package info Robolectric's package manager
        // hands out, so the app reads the back-dated first install time.
        prefs.edit().putLong("spp_start_count", 40).commit()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
    }

    /**
     * Waits through view until the view is shown, then reads its text.
     */
    private fun buttonText(activity: android.app.Activity, id: Int) = view<TextView>(activity, id).text.toString()

    /** Job 9: types are made, renamed and deleted in the picker lesson editing opens; the tapped one's id comes back. */
    @Test
    fun lessonTypesAreManagedInThePickerAndThePickedOneReturns() {
        val home = startApp()
        drawer(home, R.id.nav_create_lesson)
        shown<LessonEditFragment>(home)
        view<ViewPager2>(home, R.id.fragment_view_pager).currentItem = 1
        tap(view<View>(home, R.id.type))
        // lateinit because the picker is only known inside the pick lambda and its result intent
        // is read after pick returns.
        lateinit var picker: PickEntityActivity
        pick(home, PickEntityActivity::class.java) {
            picker = it
            for (name in listOf("Lab", "Sport")) {
                tap(it.binding.floatingActionButton)
                enterName(name)
                // Waits for each new row before the next fab tap, so both types exist before they
                // are renamed and deleted.
                target(it, name)
            }
            longTap(it, "Lab")
            enterName("Lab work")
            longTap(it, "Sport")
            // For types, a long press followed by the negative button deletes.
            press(DialogInterface.BUTTON_NEGATIVE)
            idleUntil(message = "Sport to go") { textView(it.window.decorView, "Sport") == null }
            // Tapping a row answers the picker and finishes it; pick waits for the finish, then
            // passes the result on.
            tap(it, "Lab work")
        }
        val stored = io { provided<RoomLessonTypeManager>("roomLessonTypeManagerProvider").fetchAllOrderedByName().first() }
        assertEquals(listOf("Lab work"), stored.map { it.name })
        // The default of 0 only applies if the extra is missing, which would fail the comparison
        // with the stored id.
        assertEquals(stored.single().id, shadowOf(picker).resultIntent.getLongExtra("lesson_type_id", 0))
        idleUntil(message = "the picked type") { buttonText(home, R.id.type) == "Lab work" }
    }

    /** Job 10: without Plus the grid's screenshot item leads to the Plus info. */
    @Test
    fun screenshotWithoutPlusLeadsToThePlusInfo() {
        pastTrial()
        lesson(subject("Maths"), DayOfWeek.MONDAY, "08:00", "08:45")
        val home = startApp()
        openTimetable(home)
        grid(home)
        // Item 3's title must be the screenshot string before it is pressed.
        assertEquals(app.getString(R.string.screenshot), shadowOf(home).optionsMenu.findItem(3).title)
        menu(home, 3)
        shown<PlusInfoFragment>(home)
        // list is null while the screenshots folder does not exist, which counts as no files.
        assertEquals(0, File(app.filesDir, "screenshots").list()?.size ?: 0)
    }

    /** Job 10 as Plus: the image is written in the format setting, and sharing hands it on. */
    @Test
    @Config(shadows = [PlusApp::class])
    fun screenshotAsPlusWritesTheImageInTheSetFormatAndSharesIt() {
        pastTrial()
        // The format setting is read when the screenshot is written, so it is set before the app
        // starts.
        prefs.edit().putString(app.getString(R.string.pref_key_screenshot_format), "JPEG").commit()
        lesson(subject("Maths"), DayOfWeek.MONDAY, "08:00", "08:45")
        val name = io { timetables.getActiveTimeTable() }.name!!
        val home = startApp()
        openTimetable(home)
        grid(home)
        menu(home, 3)
        // The name is the date, an underscore and the timetable name with a jpeg ending, all
        // lowercased.
        val file = File(app.filesDir, "screenshots/${LocalDate.now()}_$name.jpeg".lowercase())
        // Waits for both the written file and the dialog shown after it.
        idleUntil(message = "the screenshot") { file.length() > 0 && org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        // A JPEG file begins with these two bytes, so the setting's format was used.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), file.readBytes().take(2))

        press(DialogInterface.BUTTON_POSITIVE)
        // The send intent is wrapped as EXTRA_INTENT in the started activity's intent.
        val share = shadowOf(home).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The stream is the intent's data too, so its type is the one the FileProvider gives.
        assertEquals(Intent.ACTION_SEND to "image/jpeg", share.action to share.resolveType(app))
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(FileProvider.getUriForFile(app, "com.example.stundenplan.files", file), uri)
    }

    /** Job 11: the grid's settings item opens the display settings, and what they turn on or off the grid shows. */
    @Test
    fun displaySettingsChangeWhatTheGridShows() {
        val maths = subject("Maths", "Ma")
        io {
            val teachers = provided<RoomTeacherManager>("roomTeacherManagerProvider")
            teachers.create("Smith")
            // The third argument of create is the teacher, so the event has a teacher to show once
            // the setting turns it on.
            lessons.create(timetables.getActiveTimeTable(), maths, teachers.fetchAllOrderedByName().first().single(), null, null,
                WeekDay.toWeekDay(DayOfWeek.MONDAY), null, LocalTime.of(8, 0), LocalTime.of(8, 45), null, null)
        }
        val home = startApp()
        openTimetable(home)
        grid(home)
        menu(home, 1)
        shown<TimetablePreferences>(home)
        // Clicking each setting's label flips it; the three flips together change the event's
        // texts.
        for (setting in listOf(R.string.settings_use_short_name, R.string.settings_show_teacher, R.string.settings_show_end_time)) {
            clickText(home, app.getString(setting))
        }
        home.onBackPressedDispatcher.onBackPressed()
        // The grid shows the start in the locale's short time style, so the expected text is
        // formatted the same way.
        val start = LocalTime.of(8, 0).format(java.time.format.DateTimeFormatter.ofLocalizedTime(java.time.format.FormatStyle.SHORT))
        // Afterwards the event shows only the start, the full name and the teacher, with no end
        // time.
        idleUntil(message = "the new event texts") { texts(events(grid(home)).single()) == listOf(start, "Maths", "Smith") }
    }

    /** Job 11: without A/B weeks every lesson counts; with them, a_is_even makes odd calendar weeks B weeks. */
    @Test
    fun abWeekSettingsDecideTheCurrentWeek() {
        // One lesson in week A and one in week B, both on Monday.
        lesson(subject("Maths", "Ma"), DayOfWeek.MONDAY, "08:00", "08:45", WeekConfig(WeekMode.BIWEEKLY, WeekType.A))
        lesson(subject("Art", "Ar"), DayOfWeek.MONDAY, "10:00", "10:45", WeekConfig(WeekMode.BIWEEKLY, WeekType.B))
        val home = startApp()
        openTimetable(home)
        assertEquals(setOf("Ma", "Ar"), events(grid(home)).map { it.event.shortName }.toSet())
        // With A/B weeks off, the menu has no item 2.
        assertNull(shadowOf(home).optionsMenu.findItem(2))

        prefs.edit().putBoolean("ab_enabled", true).putBoolean("a_is_even", true).commit()
        // Leaving and reopening the grid makes it read the new preferences.
        home.onBackPressedDispatcher.onBackPressed()
        openTimetable(home)
        // Week number by the default locale's week fields: with a_is_even, week 14 is even and
        // shows Maths (A), week 15 is odd and shows Art (B).
        val odd = LocalDate.now().get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear()) % 2 == 1
        idleUntil(message = "the current week's lesson") { events(grid(home)).map { it.event.shortName } == listOf(if (odd) "Ar" else "Ma") }
    }

    /** Job 12: a cancelled entity picker answers nothing, so lesson editing clears the field it was opened for; a cancelled date range picker keeps the range. */
    @Test
    fun cancelledPickersClearTheLessonFields() {
        val maths = subject("Maths", "Ma")
        io {
            val teachers = provided<RoomTeacherManager>("roomTeacherManagerProvider").apply { create("Smith") }
            val rooms = provided<RoomLocationManager>("roomLocationManagerProvider")
            val types = provided<RoomLessonTypeManager>("roomLessonTypeManagerProvider")
            // rooms[...] and types[...] fetch by the id that create returns, so the lesson is
            // linked to all three details.
            lessons.create(timetables.getActiveTimeTable(), maths, teachers.fetchAllOrderedByName().first().single(), rooms[rooms.create("R1")],
                types[types.create("Lab")], WeekDay.toWeekDay(DayOfWeek.MONDAY), null, LocalTime.of(8, 0), LocalTime.of(8, 45),
                LocalDateValidity(LocalDate.now(), LocalDate.now().plusMonths(1)), null)
        }
        val home = startApp()
        drawer(home, R.id.nav_manage_lessons)
        longTap(home, "Maths")
        press(DialogInterface.BUTTON_POSITIVE)
        val editor = shown<LessonEditFragment>(home)
        idleUntil(message = "the lesson") { buttonText(home, R.id.button_subject) == "Maths" }
        view<ViewPager2>(home, R.id.fragment_view_pager).currentItem = 1
        idleUntil(message = "the details") { buttonText(home, R.id.teacher) == "Smith" }

        // Each of type, room and teacher is cancelled through the picker's home menu item, leaving
        // no result.
        for (button in listOf(R.id.type, R.id.location, R.id.teacher)) {
            tap(view<View>(home, button))
            pick(home, PickEntityActivity::class.java) { shadowOf(it).clickMenuItem(android.R.id.home) }
        }
        view<ViewPager2>(home, R.id.fragment_view_pager).currentItem = 0
        tap(view<View>(home, R.id.button_subject))
        // The subject picker is cancelled with back instead, and the date range picker finishes
        // without setting a result.
        pick(home, PickEntityActivity::class.java) { @Suppress("DEPRECATION") it.onBackPressed() }
        tap(view<View>(home, R.id.button_date_from_to))
        pick(home, DateSelectionActivity::class.java) { it.finish() }

        // A cancelled subject pick clears the field back to its choose-subject text.
        idleUntil(message = "the cleared subject") { buttonText(home, R.id.button_subject) == app.getString(R.string.choose_subject) }
        // The details page's view model is read straight from the editor's child fragments; single
        // fails unless exactly one exists.
        val details = editor.childFragmentManager.fragments.filterIsInstance<LessonEditFragmentDetails>().single().viewModel
        // The three cancelled detail fields become null while the cancelled date range keeps its
        // stored value.
        assertEquals(listOf(null, null, null, LocalDateValidity(LocalDate.now(), LocalDate.now().plusMonths(1))), listOf(details.lessonType.value, details.location.value, details.teacher.value, details.validity.value))
    }

    /** Job 12: in exam editing a cancelled subject or timetable pick keeps the field; the date picker's answer is today. */
    @Test
    fun cancelledPickersInExamEditing() {
        val maths = subject("Maths", "Ma")
        val active = io { timetables.getActiveTimeTable() }
        // withNano(0) keeps the later time comparison at whole seconds.
        val date = LocalDateTime.now().plusDays(5).withNano(0)
        io { provided<RoomExamManager>("roomExamManagerProvider").create(active, maths, date, null, null, 1f, null, null, false) }
        val home = startApp()
        tap(home, app.getString(R.string.home_menu_exams_label))
        longTap(home, "Maths")
        press(DialogInterface.BUTTON_POSITIVE)
        // Exam editing is started as a plain activity, so it is launched by hand from the intent
        // home started.
        idleUntil(message = "exam editing to start") { shadowOf(home).peekNextStartedActivity() != null }
        val editor = launch(Robolectric.buildActivity(ExamEditActivity::class.java, shadowOf(home).nextStartedActivity))
        idleUntil(message = "the exam") { editor.viewModel.state().value.subject?.id == maths.id }

        for (button in listOf(R.id.buttonSubjectSelect, R.id.buttonSchedule)) {
            tap(editor.findViewById<View>(button))
            // Both the subject and the timetable pickers are cancelled with back; their fields
            // must keep the stored values.
            pick(editor, PickEntityActivity::class.java) { @Suppress("DEPRECATION") it.onBackPressed() }
        }
        tap(editor.findViewById<View>(R.id.examDayPicker))
        // The date picker finishes without an answer; the expected result is today's date at the
        // exam's original time.
        pick(editor, DateSelectionActivity::class.java) { it.finish() }
        val state = editor.viewModel.state().value
        assertEquals(listOf<Any?>(maths.id, active.id, LocalDate.now().atTime(date.toLocalTime())),
            listOf(state.subject?.id, state.timetable?.id, state.dateTime))
    }
}
