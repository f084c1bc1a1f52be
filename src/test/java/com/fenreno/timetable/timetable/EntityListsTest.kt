/*
 * Drives the lesson, timetable, teacher and room lists on a started app through the navigation
 * drawer, and checks both the rows on screen and what the managers have stored. Each test seeds
 * data through the managers of TimetableTestBase inside io blocks, starts the home activity and
 * opens a list by its drawer item id. It then taps, long-presses and answers dialogs with helpers
 * that idle the main looper after each step. Lists fill asynchronously, so checks run inside
 * idleUntil polls instead of once.
 */
package com.fenreno.timetable.timetable

import android.content.DialogInterface
import android.view.View
import com.fenreno.database.manager.DatabaseManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.entity.lesson.list.LessonEntityListFragment
import com.fenreno.timetable.app.entity.timetable.TimetableEntityListFragment
import com.fenreno.timetable.app.ui.home.HomeFragment
import java.time.DayOfWeek
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView

/** Jobs 5-8: the lists of lessons, timetables, teachers and rooms. */
class EntityListsTest : TimetableTestBase() {

    /**
     * The texts helper's strings under the view with id recycler_view, read only after view has
     * waited for that view to be shown.
     */
    private fun listTexts(home: android.app.Activity) = texts(view(home, R.id.recycler_view))

    /** Job 5: the list holds the active timetable's lessons only; a long press deletes one. */
    @Test
    fun lessonListShowsTheActiveTimetableAndDeletes() {
        lesson(subject("Maths"), DayOfWeek.MONDAY, "08:00", "08:45")
        // Read before the second timetable is made, so the first one can be made active again at
        // the end of this block.
        val active = io { timetables.getActiveTimeTable() }
        val art = subject("Art")
        io {
            val other = timetables.get(timetables.create("Other"))
            // The Art lesson belongs to the other timetable, with no teacher, room or lesson type,
            // so it must not appear in the list of the active one.
            lessons.create(other, art, null, null, null, com.fenreno.utilities.dateandtime.WeekDay.toWeekDay(DayOfWeek.MONDAY), null,
                LocalTime.of(9, 0), LocalTime.of(9, 45), null, null)
            // Restores the first timetable as active, leaving Art in a timetable that is not the
            // active one.
            timetables.setActiveTimetable(active)
        }
        val home = startApp()
        drawer(home, R.id.nav_manage_lessons)
        shown<LessonEntityListFragment>(home)
        idleUntil(message = "the lesson row") { listTexts(home).contains("Maths") }
        // Checked only after Maths has appeared, so the list has loaded before Art is looked for.
        assertFalse(listTexts(home).contains("Art"))

        longTap(home, "Maths")
        // In the long-press dialog the negative button leads to deleting (the positive one opens
        // editing, as LessonEditTest shows); the next press answers the dialog that follows it.
        press(DialogInterface.BUTTON_NEGATIVE)
        press(DialogInterface.BUTTON_POSITIVE)
        // fetchAll covers every timetable, so exactly Art being left proves only the active
        // timetable's lesson was deleted.
        idleUntil(message = "the lesson to go") { io { lessons.fetchAll().first() }.map { it.name } == listOf("Art") }
        // With no row left, the list is expected to show the active timetable's name.
        idleUntil(message = "the empty list") { listTexts(home).contains(active.name!!) }
    }

    /** Job 6: create (the new one is active), set active (the home switcher agrees), switch back from home, rename, delete; rows count lessons. */
    @Test
    fun timetablesAreCreatedActivatedRenamedAndDeleted() {
        lesson(subject("Maths"), DayOfWeek.MONDAY, "08:00", "08:45")
        val first = io { timetables.getActiveTimeTable() }
        val home = startApp()
        drawer(home, R.id.nav_manage_timetables)
        shown<TimetableEntityListFragment>(home)
        // A row shows the timetable's name with its lesson and exam counts, here 1 and 0.
        idleUntil(message = "the row") { listTexts(home).containsAll(listOf(first.name!!, "1 lessons", "0 exams")) }

        tap(view<View>(home, R.id.fab))
        enterName("Year 2")
        // The timetable created from the list becomes the active one without a further tap.
        idleUntil(message = "Year 2 to be active") { io { timetables.getActiveTimeTable() }.name == "Year 2" }
        tap(home, "Year 2")
        idleUntil(message = "Year 2 to stay active") { io { timetables.getActiveTimeTable() }.name == "Year 2" }

        home.onBackPressedDispatcher.onBackPressed()
        // The switcher card is below the menu card.
        val cards = shown<HomeFragment>(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil(message = "the switcher card") { cards.adapter!!.itemCount > 3 }
        cards.scrollToPosition(cards.adapter!!.itemCount - 1)
        tap(home, "Year 2")
        val choice = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        // The position is looked up by item text, not assumed, since the dialog's order of
        // timetables is not fixed here.
        choice.performItemClick(choice.getChildAt(0), (0 until choice.count).first { choice.adapter.getItem(it) == first.name }, 0)
        idleUntil(message = "the first to be active again") { io { timetables.getActiveTimeTable() }.id == first.id }

        drawer(home, R.id.nav_manage_timetables)
        // A long press on a timetable row goes straight to the name dialog; a second long press
        // with the negative button deletes without a confirmation.
        longTap(home, "Year 2")
        enterName("Year 3")
        longTap(home, "Year 3")
        press(DialogInterface.BUTTON_NEGATIVE)
        idleUntil(message = "Year 3 to go") { io { timetables.fetchAll().first() }.map { it.name } == listOf(first.name) }
    }

    /** Jobs 7 and 8: teachers and rooms are created, renamed and deleted from their drawer lists. */
    @Test
    fun teachersAndRoomsAreCreatedRenamedAndDeleted() {
        val home = startApp()
        // The same create, rename and delete steps run for teachers and then for rooms, each
        // checked against its own manager.
        for ((item, manager) in listOf(
            R.id.nav_manage_teachers to provided<DatabaseManager<*>>("roomTeacherManagerProvider"),
            R.id.nav_manage_locations to provided<DatabaseManager<*>>("roomLocationManagerProvider"),
        )) {
            drawer(home, item)
            tap(view<View>(home, R.id.fab))
            enterName(" Smith ")
            // Finding the row by the trimmed name shows the padded input was stored without its
            // spaces.
            longTap(home, "Smith")
            enterName("Jones")
            idleUntil(message = "the renamed row") { listTexts(home) == listOf("Jones") }
            assertEquals(listOf("Jones"), io { manager.fetchAll().first() }.map { it.name })
            longTap(home, "Jones")
            press(DialogInterface.BUTTON_NEGATIVE)
            idleUntil(message = "the row to go") { io { manager.fetchAll().first() }.isEmpty() && listTexts(home).isEmpty() }
            // Back to home, so the next drawer item opens from the same starting point.
            home.onBackPressedDispatcher.onBackPressed()
            shown<HomeFragment>(home)
        }
    }
}
