/*
 * Tests the holidays list and editor of the running app, with holidays seeded through the Room
 * manager and the calendar picker driven directly. year is next year, so every fixed date built
 * from it lies in the future. The list test checks grouping under year headers, the countdown
 * toasts, and editing and deleting by long press. The editor test covers the name check, picking a
 * range and renaming. The last test publishes a new holiday to a school on the test server and
 * reads it back.
 */
package com.fenreno.timetable.holidays

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.components.dialogs.DateSelectionActivity
import com.fenreno.timetable.app.entity.holiday.edit.HolidayEditFragment
import com.fenreno.timetable.app.entity.holiday.local.HolidayEntityListFragment
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.squareup.timessquare.CalendarPickerView
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 23-25: the holidays list, creating and editing a holiday, publishing it to the school. */
class HolidaysTest : HolidaysTestBase() {

    private val holidays get() = provided<RoomHolidayManager>("roomHolidayManagerProvider")
    private val year = LocalDate.now().year + 1

    private fun openList(): Pair<HomeActivity, HolidayEntityListFragment> {
        val home = startApp()
        tap(home, app.getString(R.string.holidays))
        // Returns the home screen together with the list fragment it shows.
        return home to shown(home)
    }

    /** Job 23: upcoming holidays under their year (past ones left out); a tap counts down the whole months and days; long press edits or deletes. */
    @Test
    fun listGroupsUpcomingHolidaysByYear() {
        io {
            // Spring is a single day, Over lies in the past and Break starts ten days from today.
            // This gives one toast for each countdown form.
            holidays.create(name = "Winter", fromDate = LocalDate.of(year + 1, 2, 1), toDate = LocalDate.of(year + 1, 2, 5))
            holidays.create(name = "Summer", fromDate = LocalDate.of(year, 8, 1), toDate = LocalDate.of(year, 9, 10))
            holidays.create(name = "Spring", fromDate = LocalDate.of(year, 4, 1), toDate = LocalDate.of(year, 4, 1))
            holidays.create(name = "Over", fromDate = LocalDate.now().minusWeeks(5), toDate = LocalDate.now().minusWeeks(3))
            holidays.create(name = "Break", fromDate = LocalDate.now().plusDays(10), toDate = LocalDate.now().plusDays(12))
        }
        val (home, list) = openList()
        idleUntil(message = "the rows") { texts(list.requireView()).contains("Winter") }
        // Over is among the filtered names to prove it is left out; Break is not, so its place is
        // not checked.
        val names = listOf("$year", "${year + 1}", "Spring", "Summer", "Winter", "Over")
        assertEquals(listOf("$year", "Spring", "Summer", "${year + 1}", "Winter"), texts(list.requireView()).filter { it in names })

        val hint = "\n" + app.getString(R.string.hint_long_press_to_edit)
        for ((name, start) in listOf("Spring" to LocalDate.of(year, 4, 1), "Winter" to LocalDate.of(year + 1, 2, 1))) {
            tap(home, name)
            // Counts whole months first, then the days left after adding them. From 15 March to 1
            // April that is 0 months and 17 days. With 0 days left over, the months-only message
            // is expected.
            val months = ChronoUnit.MONTHS.between(LocalDate.now(), start)
            val days = LocalDate.now().plusMonths(months).until(start).days
            val countdown = if (days > 0) app.getString(R.string.holidays_months_days_left_until_s, months, days, name)
                else app.getString(R.string.holidays_months_left_until_s, months, name)
            assertEquals(countdown + hint, ShadowToast.getTextOfLatestToast())
        }
        // Ten days ahead gives the days-only countdown.
        tap(home, "Break")
        assertEquals(app.getString(R.string.holidays_days_left_until_s, 10, "Break") + hint, ShadowToast.getTextOfLatestToast())

        longTap(home, "Summer")
        // In the long-press dialog the positive button edits: the edit screen gets Summer's
        // localId as holidayId.
        press(DialogInterface.BUTTON_POSITIVE)
        val summerId = io { holidays.fetchAll().first() }.single { it.name == "Summer" }.localId
        assertEquals(summerId, shown<HolidayEditFragment>(home).requireArguments().getLong("holidayId"))
        home.onBackPressedDispatcher.onBackPressed()

        longTap(home, "Summer")
        // The neutral button deletes; the other four holidays remain.
        press(DialogInterface.BUTTON_NEUTRAL)
        idleUntil(message = "the row to go") { !texts(shown<HolidayEntityListFragment>(home).requireView()).contains("Summer") }
        assertEquals(listOf("Break", "Over", "Spring", "Winter"), io { holidays.fetchAll().first() }.map { it.name.orEmpty() }.sorted())
    }

    /** Job 24: the FAB opens an empty holiday; a name and a range picked in the calendar are stored; editing renames it. */
    @Test
    fun createAndEditAHoliday() {
        val (home, list) = openList()
        list.requireView().findViewById<android.view.View>(R.id.fab).performClick()
        val edit = shown<HolidayEditFragment>(home)
        val name = edit.requireView().findViewById<EditText>(R.id.holidayName)

        // the code's own check: a name of two letters is refused
        name.setText("Ok")
        menu(home, app.getString(R.string.save))
        // The error appears only after the save, so it is polled for.
        idleUntil(message = "the name's error") { name.error != null }
        assertEquals(app.getString(R.string.holiday_no_name_message), name.error)

        name.setText("Autumn break")
        edit.requireView().findViewById<android.view.View>(R.id.holiday_start_button).performClick()
        // The start button opens the date selection activity. The two dates selected there form
        // the range from 20 October to four days later.
        val picker = follow(home, DateSelectionActivity::class.java)
        val start = LocalDate.of(year, 10, 20)
        val calendar = picker.findViewById<CalendarPickerView>(R.id.calendar_view)
        // Each LocalDate becomes a Date at the start of that day in the system zone, the form the
        // picker takes.
        listOf(start, start.plusDays(4)).forEach { calendar.selectDate(Date.from(it.atStartOfDay(ZoneId.systemDefault()).toInstant())) }
        picker.findViewById<android.view.View>(R.id.done_button).performClick()
        // The picker's result code and intent are handed back to the home screen by hand.
        shadowOf(home).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        menu(home, app.getString(R.string.save))
        // After a valid save the app asks whether to publish; the negative answer keeps the
        // holiday local.
        idleUntil(message = "the publish question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf(app.getString(R.string.holiday_publish_title), app.getString(R.string.holiday_publish_message)),
            dialogTexts().take(2))
        press(DialogInterface.BUTTON_NEGATIVE)
        shown<HolidayEntityListFragment>(home)
        val stored = io { holidays.fetchAll().first() }.single()
        // Start and end equal the two picked dates.
        assertEquals(listOf("Autumn break", start, start.plusDays(4)), listOf(stored.name, stored.startDate, stored.endDate))

        longTap(home, "Autumn break")
        press(DialogInterface.BUTTON_POSITIVE)
        val again = shown<HolidayEditFragment>(home).requireView().findViewById<EditText>(R.id.holidayName)
        // The editor must load the stored name before it is changed.
        idleUntil(message = "the stored name") { again.text.toString() == "Autumn break" }
        again.setText("Autumn holidays")
        menu(home, app.getString(R.string.save))
        shown<HolidayEntityListFragment>(home)
        // Renaming keeps the start date and leaves a single row.
        assertEquals(listOf("Autumn holidays" to start), io { holidays.fetchAll().first() }.map { it.name to it.startDate })
    }

    /** Job 25: with a school set and credentials stored, "yes" publishes the new holiday to the school on the server. */
    @Test
    fun aNewHolidayIsPublishedToTheSchool() {
        signUp()
        // Publishing needs both the stored account and a school set on the institutions service.
        institutions.institution = makeSchool()
        val (home, list) = openList()
        list.requireView().findViewById<android.view.View>(R.id.fab).performClick()
        // Only a name is entered; no dates are picked.
        shown<HolidayEditFragment>(home).requireView().findViewById<EditText>(R.id.holidayName).setText("Projektwoche")
        menu(home, app.getString(R.string.save))
        idleUntil(message = "the publish question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        press(DialogInterface.BUTTON_POSITIVE)
        shown<HolidayEntityListFragment>(home)

        val school = institutions.institution!!.id
        idleUntil(message = "the holiday on the server") { io { institutions.fetchInstitution(school) }.holidays.isNotEmpty() }
        val published = io { institutions.fetchInstitution(school) }.holidays.single()
        // With no dates picked, the published holiday runs from today to one week later.
        assertEquals(listOf("Projektwoche", LocalDate.now(), LocalDate.now().plusWeeks(1)), listOf(published.name, published.start, published.end))
    }
}
