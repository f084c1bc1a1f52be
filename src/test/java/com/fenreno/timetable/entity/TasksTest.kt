package com.fenreno.timetable.entity

import android.view.View
import android.widget.CheckBox
import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.tasks.TaskFragment
import com.fenreno.timetable.app.tasks.TaskRecyclerViewFragment
import com.fenreno.timetable.app.tasks.edit.TaskEditActivity
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 21-22: the tasks list and task editing. */
class TasksTest : EntityTestBase() {

    private val tasks get() = provided<RoomTaskManager>("roomTaskManagerProvider")
    private val names = setOf("Worksheet", "Essay", "Poem", "Atlas", "Old notes")

    private fun page(list: TaskFragment, mode: Int): View =
        list.childFragmentManager.fragments.filterIsInstance<TaskRecyclerViewFragment>().single { it.requireArguments().getInt("task_list_mode") == mode }.requireView()

    private fun shownNames(list: TaskFragment, mode: Int) = texts(page(list, mode)).filter { it in names }

    /** Job 21: the All, Important and Done tabs; sorting by date, name and priority; ticking marks done with the day; delete. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun taskListSortsTicksAndDeletes() {
        val today = LocalDate.now()
        io {
            tasks.create("Worksheet", "p. 4", null, TaskPriority.HIGH, today.plusDays(1))
            tasks.create("Essay", "500 words", null, TaskPriority.HIGHEST, today.plusDays(2))
            tasks.create("Poem", "learn it", null, TaskPriority.NORMAL, today.plusDays(3))
            tasks.create("Atlas", "bring it", null, TaskPriority.LOWEST, today.plusDays(5))
            val old = tasks[tasks.create("Old notes", "tidy up", null, TaskPriority.LOW, today.minusDays(3))]
            old.isDone = true
            old.setDoneDate(today.minusDays(2))
            tasks.update(old)
        }
        val home = startApp()
        tap(home, app.getString(R.string.tasks))
        val list = shown<TaskFragment>(home)
        idleUntil(message = "the open tasks") { shownNames(list, 0).size == 4 }
        assertEquals(listOf("Worksheet", "Essay", "Poem", "Atlas"), shownNames(list, 0))
        for ((choice, order) in listOf(1 to listOf("Atlas", "Essay", "Poem", "Worksheet"), 2 to listOf("Atlas", "Poem", "Worksheet", "Essay"))) {
            shadowOf(home).clickMenuItem(3)
            choose(choice)
            idleUntil(message = "the order $order") { shownNames(list, 0) == order }
        }

        tap(home, app.getString(R.string.important).uppercase())
        idleUntil(message = "the important tasks") { shownNames(list, 1) == listOf("Essay", "Worksheet") }
        tap(home, app.getString(R.string.done).uppercase())
        idleUntil(message = "the done tasks") { shownNames(list, 2) == listOf("Old notes") }

        tap(home, app.getString(R.string.all).uppercase())
        target(home, "Poem").findViewById<CheckBox>(R.id.checkBoxDone).performClick()
        idleUntil(message = "Poem to be done") { io { tasks.fetchDoneTasks(5).first() }.any { it.name == "Poem" } }
        assertEquals(today, io { tasks.fetchDoneTasks(5).first() }.single { it.name == "Poem" }.getDoneDate())
        idleUntil(message = "Poem to leave the open tasks") { shownNames(list, 0).size == 3 }

        longTap(home, "Atlas")
        choose(1)
        idleUntil(message = "Atlas to go") { io { tasks.fetchAll().first() }.none { it.name == "Atlas" } }
        idleUntil(message = "the Atlas row to go") { shownNames(list, 0) == listOf("Worksheet", "Essay") }
    }
}
