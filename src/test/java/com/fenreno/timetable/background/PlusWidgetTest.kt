/*
 * Checks the lessons, dashboard and tasks widgets with Plus enabled. Each test fills the database,
 * adds a widget with addWidget and confirms its set-up activity. It then reads the shown widget
 * through widget(id) and its list rows through rows. Taps on a header, a row or an area are
 * checked by the navigation destination they open and its arguments.
 */
package com.fenreno.timetable.background

import android.widget.ListView
import android.widget.TextView
import com.fenreno.color.models.HEXColor
import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTimetable
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider.AppwidgetProviderDashBoard
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider.AppwidgetProviderLessons
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider.AppwidgetProviderTasks
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetStorage
import com.fenreno.timetable.app.ui.timetable.TimeTableFragmentArgs
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The widgets of the Plus version (Plus from the test: [PlusAppService]): their lists fill from the database, taps open screens. */
@Config(shadows = [HomeScreen::class, PlusAppService::class])
class PlusWidgetTest : BackgroundTestBase() {

    /** Job 42 and 43: set up with another timetable, the lessons widget lists its lessons to come; a tap on one opens it. */
    @Test
    fun theLessonsWidgetListsTheChosenTimetableAndOpensIt() {
        // Read first, so it can be made active again after the second timetable is created.
        val active = io { timetables.getActiveTimeTable() }
        // Oberstufe is made a timetable other than the active one, so the widget shows what was
        // chosen in set-up, not the default.
        val upper = io { timetables.get(timetables.create("Oberstufe")).also { timetables.setActiveTimetable(active) } }
        // This lesson is in the active timetable and must not appear on the widget.
        lesson("Kunst", 30, 75)
        lesson("Physik", 80, 125, timetable = upper)
        lesson("Mathe", 30, 75, timetable = upper)
        // Already over (-90 to -45), so it is left out.
        lesson("Latein", -90, -45, timetable = upper)
        val (id, setup) = addWidget(AppwidgetProviderLessons::class.java)
        // The spinner items are RoomTimetable objects, and their order is not fixed, so the test
        // looks up Oberstufe's position by id.
        confirm(setup) { spinner -> spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as RoomTimetable).id == upper.id }) }
        // The choice must be stored under the widget's id.
        assertEquals(upper.id, io { provided<WidgetStorage>("widgetStorageProvider").loadConfig(id) }!!.timetable.id)

        val widget = widget(id)
        assertEquals("Oberstufe", widget.findViewById<TextView>(R.id.header).text.toString())
        // A tap on the header opens the timetable with the chosen id.
        assertEquals(upper.id, TimeTableFragmentArgs.fromBundle(tap(widget.findViewById(R.id.header)).arguments!!).timetableId)
        val list = widget.findViewById<ListView>(R.id.widget_list)
        val rows = rows(list)
        // Mathe (+30) comes before Physik (+80): the rows follow start time, not the order of
        // creation.
        assertEquals(listOf("Mathe", "Physik"), rows.map { it.findViewById<TextView>(android.R.id.text1).text.toString() })
        // rows[1] is Physik.
        val opened = tap(list, rows[1])
        assertEquals(R.id.timetableFragment to upper.id, opened.destination.id to TimeTableFragmentArgs.fromBundle(opened.arguments!!).timetableId)
    }

    /** Job 45: the dashboard shows the open tasks, the exams and lessons to come; a tap on them opens the exams or the tasks. */
    @Test
    fun theDashboardShowsTasksExamsAndLessons() {
        lesson("Mathe", 30, 75)
        io {
            val tasks = provided<RoomTaskManager>("roomTaskManagerProvider")
            // An open task without a due date.
            tasks.create("Vokabeln", "", null, TaskPriority.LOW, null)
            tasks.create("Referat", "", null, TaskPriority.HIGH, LocalDate.now().plusDays(2))
            val biology = provided<RoomSubjectManager>("roomSubjectManagerProvider").create("Biologie", "Bi", HEXColor("#00FF00"))
            provided<RoomExamManager>("roomExamManagerProvider").create(timetables.getActiveTimeTable(), biology,
                LocalDateTime.of(LocalDate.now().plusDays(3), LocalTime.of(11, 0)), null, null, 1f, null, null, false)
        }
        val (id, setup) = addWidget(AppwidgetProviderDashBoard::class.java)
        confirm(setup)

        val widget = widget(id)
        // Referat (high priority, due in two days) comes before Vokabeln, although it was created
        // later.
        assertEquals("• Referat\n• Vokabeln", widget.findViewById<TextView>(R.id.tasks).text.toString())
        // The exam line joins the subject with the days left, here 3.
        assertEquals("• Biologie" + app.getString(R.string.timeleft_days, 3L), widget.findViewById<TextView>(R.id.exam).text.toString())
        assertEquals(listOf("Mathe"), rows(widget.findViewById(R.id.widget_list)).map { it.findViewById<TextView>(android.R.id.text1).text.toString() })
        // Different areas of the dashboard open different screens.
        assertEquals(R.id.examsFragment, tap(widget.findViewById(R.id.exam)).destination.id)
        assertEquals(R.id.taskFragment, tap(widget.findViewById(R.id.tasks_layout)).destination.id)
    }

    /** Job 46: the tasks widget lists the open tasks; a tap on one opens the tasks. */
    @Test
    fun theTasksWidgetListsOpenTasksAndOpensThem() {
        io {
            val tasks = provided<RoomTaskManager>("roomTaskManagerProvider")
            tasks.create("Vokabeln", "Lektion 4", null, TaskPriority.LOW, null)
            tasks.create("Referat", "Folien", null, TaskPriority.HIGH, LocalDate.now().plusDays(2))
        }
        val (id, setup) = addWidget(AppwidgetProviderTasks::class.java)
        confirm(setup)

        val list = widget(id).findViewById<ListView>(R.id.widget_list)
        val rows = rows(list)
        // Each row shows the title and then the description, with Referat first as on the
        // dashboard.
        assertEquals(listOf(listOf("Referat", "Folien"), listOf("Vokabeln", "Lektion 4")), rows.map { visibleTexts(it) })
        // A tap on any row opens the task list, not the single task.
        assertEquals(R.id.taskFragment, tap(list, rows[1]).destination.id)
    }
}
