/*
 * UI tests of the week timetable screen, built on the helpers of TimetableTestBase. Each test
 * stores its subjects and lessons first, then starts the home activity and opens the timetable. It
 * then checks what the screen shows: the empty fragment, the events on the grid and their day and
 * hour labels, the context menu, the action bar subtitle and the options menu. It also checks
 * which fragment opens and with which navigation arguments. Dates and week numbers come from the
 * default locale, so the expected texts are computed the same way the screen is expected to
 * compute them.
 */
package com.fenreno.timetable.timetable

import android.view.View
import android.widget.TextView
import com.fenreno.database.entity.LocalDateValidity
import com.fenreno.timetable.R
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragment
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragmentArgs
import com.fenreno.timetable.app.entity.subject.detail.SubjectDetailFragment
import com.fenreno.timetable.app.entity.subject.detail.SubjectDetailFragmentArgs
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.ui.timetable.TimeTableFragment
import com.fenreno.timetable.app.ui.timetable.TimetableEmptyFragment
import de.fenreno.weekview.view.EventView
import de.fenreno.weekview.view.WeekView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import android.os.Looper
import com.fenreno.timetable.app.ui.settings.fragments.TimetablePreferences
import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekMode
import com.fenreno.utilities.dateandtime.WeekType
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** Job 2: the week timetable. */
class WeekTimetableTest : TimetableTestBase() {

    /**
     * The first day of the current week under the default locale; previousOrSame keeps today when
     * today is that day. With a Monday start, on Thursday the 10th this is Monday the 7th. It
     * gives the expected day-of-month labels and the bounds of a lesson valid this week only.
     */
    private val weekStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
    /**
     * The localized short time format, so the expected start and end texts match the event view
     * under whatever locale the test runs in.
     */
    private val time = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    /**
     * Only the grid's direct children that are TextViews; place() tells day labels from hour
     * labels among them by their position.
     */
    private fun labels(grid: WeekView) = (0 until grid.childCount).map { grid.getChildAt(it) }.filterIsInstance<TextView>()

    /** The day label above the event and the hour label level with its top. */
    private fun place(grid: WeekView, event: EventView): Pair<String, String> {
        // Horizontal midpoint of the event; for left 100 and right 200 it is 150. The day label
        // matched is the one in the top row (top 0) whose [left, right) span holds it. The
        // half-open range keeps two columns that share an edge from both matching.
        val centre = (event.left + event.right) / 2
        val day = labels(grid).first { it.top == 0 && centre in it.left until it.right }.text.toString()
        // The hour label in the left column whose top equals the event's top exactly. An event
        // that does not line up with any hour label makes first throw NoSuchElementException.
        val hour = labels(grid).first { it.top == event.top && it.left == 0 }.text.toString()
        return day to hour
    }

    @Test
    fun emptyTimetableOffersLessonEditing() {
        // No lessons are stored, so the timetable is expected to show TimetableEmptyFragment.
        val home = startApp()
        openTimetable(home)
        val empty = shown<TimetableEmptyFragment>(home)
        tap(empty.requireView().findViewById<View>(R.id.button_start))
        // The start button must open the lesson editor with lessonId 0.
        assertEquals(0L, LessonEditFragmentArgs.fromBundle(shown<LessonEditFragment>(home).requireArguments()).lessonId)
    }

    @Test
    fun gridShowsTheLessonsOfTheWeekAndOpensTheirSubject() {
        val maths = subject("Maths", "Ma")
        val art = subject("Art", "Ar")
        lesson(maths, DayOfWeek.MONDAY, "08:00", "08:45")
        // Art is valid from weekStart to six days later, i.e. the current week only; Maths has no
        // validity bounds.
        lesson(art, DayOfWeek.WEDNESDAY, "10:00", "11:30", validity = LocalDateValidity(weekStart, weekStart.plusDays(6)))
        val home = startApp()
        openTimetable(home)

        val grid = grid(home)
        // Sorted by date, Monday's Maths comes before Wednesday's Art. The destructuring needs at
        // least two events and ignores any beyond them.
        val (mathsView, artView) = events(grid).sortedBy { it.event.date }
        // Default EventConfig: short name, start and end time and location (none here); no teacher, no type.
        assertEquals(listOf(LocalTime.of(8, 0).format(time), "Ma", LocalTime.of(8, 45).format(time)), texts(mathsView))
        // The day label reads the weekday and the day of month of that weekday within the shown
        // week. With weekStart Sunday the 6th, nextOrSame gives Monday the 7th, so the label is
        // "Mon 7". The hour label is the literal "08:00", unlike the localized event times.
        assertEquals("Mon ${weekStart.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)).dayOfMonth}" to "08:00", place(grid, mathsView))
        assertEquals("Wed ${weekStart.with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY)).dayOfMonth}" to "10:00", place(grid, artView))

        // Next week: the art lesson is valid this week only.
        menu(home, 4)
        // Waits for an event dated after weekStart + 6, so the check below reads the next week's
        // grid and not the old one.
        idleUntil(message = "next week") { events(grid(home)).any { it.event.date.isAfter(weekStart.plusDays(6)) } }
        // Only Maths remains, because the Art lesson's validity ends with this week.
        assertEquals(listOf("Ma"), events(grid(home)).map { it.event.shortName })

        // single() also asserts that exactly one event is shown before it is tapped.
        tap(events(grid(home)).single())
        assertEquals(maths.id, SubjectDetailFragmentArgs.fromBundle(shown<SubjectDetailFragment>(home).requireArguments()).subjectId)
    }

    @Test
    fun contextMenuEditsCopiesAndDeletes() {
        val id = lesson(subject("Maths", "Ma"), DayOfWeek.MONDAY, "08:00", "08:45")
        val home = startApp()
        openTimetable(home)
        // "Edit" must open the editor with copy false and "Copy" with copy true. The whole args
        // object is compared, so both the lesson id and the flag count.
        for ((item, copy) in listOf("Edit" to false, "Copy" to true)) {
            contextMenu(events(grid(home)).single(), item)
            assertEquals(LessonEditFragmentArgs(id, copy), LessonEditFragmentArgs.fromBundle(shown<LessonEditFragment>(home).requireArguments()))
            // Going back returns to the timetable, so the next pass finds the grid and its event
            // again.
            home.onBackPressedDispatcher.onBackPressed()
        }
        contextMenu(events(grid(home)).single(), "Delete")
        // The deletion is checked in storage, polled on io until the lesson list is empty.
        idleUntil(message = "the lesson to go") { io { lessons.fetchAll().first() }.isEmpty() }
    }

    /** Job 2 and 11: A/B weeks are turned on in the timetable settings; the current week shows its lessons, "switch week" turns to the other; turned off, neither shows. */
    @Test
    fun abWeekSwitchShowsTheOtherWeeksLessons() {
        // Week number under the locale's week fields. Odd weeks count as A and even as B: week 23
        // gives current A and other B.
        val weekNumber = LocalDate.now().get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear())
        val current = if (weekNumber % 2 == 1) WeekType.A else WeekType.B
        val other = if (current == WeekType.A) WeekType.B else WeekType.A
        // Maths belongs to the current week type and Art to the other, both biweekly.
        lesson(subject("Maths", "Ma"), DayOfWeek.MONDAY, "08:00", "08:45", WeekConfig(WeekMode.BIWEEKLY, current))
        lesson(subject("Art", "Ar"), DayOfWeek.MONDAY, "10:00", "10:45", WeekConfig(WeekMode.BIWEEKLY, other))
        val home = startApp()
        openTimetable(home)
        grid(home)
        // Options item 1 opens the timetable settings, and tapping the A/B weeks entry flips it.
        // The same helper therefore turns the setting on and, called again, off; it returns to the
        // grid afterwards.
        fun toggleAbWeeks() {
            menu(home, 1)
            shown<TimetablePreferences>(home)
            tap(home, app.getString(R.string.settings_ab_weeks))
            home.onBackPressedDispatcher.onBackPressed()
            grid(home)
        }
        fun subtitle() = home.supportActionBar!!.subtitle.toString()
        // Subtitle expected while A/B weeks are off: the calendar week without a week type.
        val plain = app.getString(R.string.calendarweek_x, weekNumber)
        idleUntil(message = "the plain week subtitle") { subtitle() == plain }
        // With A/B weeks off, the options menu has no item 2, the week switch.
        assertNull(shadowOf(home).optionsMenu.findItem(2))

        toggleAbWeeks()
        // Once turned on, only the current week type's lesson is shown.
        assertEquals(listOf("Ma"), events(grid(home)).map { it.event.shortName })
        idleUntil(message = "the week in the subtitle") { subtitle() == app.getString(R.string.calendarweek_x_s, weekNumber, current.toString()) }
        // Item 2 turns to the other week type. Art is then expected, and the subtitle ends in the
        // other type, e.g. "(B)" when the current week is A.
        menu(home, 2)
        idleUntil(message = "the other week") { events(grid(home)).map { it.event.shortName } == listOf("Ar") }
        idleUntil(message = "the other week in the subtitle") { subtitle().endsWith("($other)") }

        // The second toggle turns A/B weeks off again, restoring the plain subtitle and removing
        // item 2.
        toggleAbWeeks()
        idleUntil(message = "the plain week subtitle") { subtitle() == plain }
        assertNull(shadowOf(home).optionsMenu.findItem(2))
    }

}
