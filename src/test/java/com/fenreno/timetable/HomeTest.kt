/*
 * Drives the home dashboard through the started HomeActivity and checks three of its cards against
 * stored state. Each test first arranges preferences or Room data, then starts the app and acts on
 * views found by their visible text. Because the cards change asynchronously, each result is
 * awaited with idleUntil before the test asserts on the database or the preferences. The tests
 * share the default SharedPreferences and three managers that the base class looks up by provider
 * name.
 */
package com.fenreno.timetable

import androidx.preference.PreferenceManager
import com.fenreno.color.models.HEXColor
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.utilities.dateandtime.WeekDay
import java.time.DayOfWeek
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Job 2: the home dashboard's cards. */
class HomeTest : AppTestBase() {

    /**
     * The default preferences store: the rating test seeds its keys here and later finds the
     * card's answer written back to the same store.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * These are getters, so each access calls provided again instead of keeping one instance from
     * construction.
     */
    private val subjects get() = provided<RoomSubjectManager>("roomSubjectManagerProvider")
    private val timetables get() = provided<RoomTimetableManager>("roomTimetableManagerProvider")
    private val lessons get() = provided<RoomLessonManager>("roomLessonManagerProvider")

    @Test
    fun firstSubjectIsCreatedInlineThenTheLessonCardShows() {
        val home = startApp()
        // A lambda, so each call finds the edit field anew by climbing from the Create button's
        // view to its root; called before the Create text is on screen, the !! would throw, so the
        // wait on the next line must come first.
        val nameField = { findText(home.window.decorView, app.getString(R.string.create))!!.rootView.findViewById<android.widget.EditText>(R.id.subject_edit) }
        idleUntil(message = "the subject card") { findText(home.window.decorView, app.getString(R.string.create)) != null }

        // two letters are not a name: the card says so and stores nothing
        nameField().setText("Ma")
        clickText(home, app.getString(R.string.create))
        // The rejection shows as the field's error text, and the next line confirms that no
        // subject row was written.
        assertEquals(app.getString(R.string.name_must_not_be_empty), nameField().error)
        assertTrue(io { subjects.fetchAll().first() }.isEmpty())

        nameField().setText("Maths")
        clickText(home, app.getString(R.string.create))
        // Success shows as the Add lesson text appearing; after that exactly one subject, named
        // Maths, is stored.
        idleUntil(message = "the lesson card") { findText(home.window.decorView, app.getString(R.string.add_lesson)) != null }
        assertEquals(listOf("Maths"), io { subjects.fetchAll().first() }.map { it.name })
    }

    @Test
    fun timetableSwitcherChangesTheActiveTimetable() {
        // The fresh database's active timetable; setting it active again after creating the second
        // one makes the starting state independent of whatever create does to the active choice.
        val first = io { timetables.getActiveTimeTable() }
        io { timetables.create("Second term") }
        io { timetables.setActiveTimetable(first) }
        val home = startApp()

        // Tapping the shown name of the active timetable opens the switcher dialog.
        clickText(home, first.name!!)
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Position 1 is the second list entry; the test expects it to be Second term, so it relies
        // on the dialog's list order.
        dialog.listView.performItemClick(null, 1, 1)
        idleUntil(message = "the new active timetable") { io { timetables.getActiveTimeTable() }.name == "Second term" }
    }

    @Test
    fun ratingCardComesAfterEnoughStartsAndLessonsAndGoesWithARating() {
        // commit writes synchronously, so the start count of 40 and the dismissal 20 days back are
        // stored before startApp reads them.
        prefs.edit()
            .putLong("spp_start_count", 40)
            .putLong("rating_card_dismissed_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(20))
            .commit()
        io {
            val timetable = timetables.getActiveTimeTable()
            val subject = subjects.create("Art", "A", HEXColor("#00FF00"))
            // Six Monday lessons: it = 0 gives 8:00 to 8:45 and it = 5 gives 13:00 to 13:45, so no
            // two overlap.
            repeat(6) { lessons.create(timetable, subject, null, null, null, WeekDay.toWeekDay(DayOfWeek.MONDAY), null, LocalTime.of(8 + it, 0), LocalTime.of(8 + it, 45), null, null) }
        }
        val home = startApp()
        clickText(home, app.getString(R.string.rating_card_yes))

        // Answering yes must store a rating and set the hide-forever flag; both the question and
        // the yes button must then leave the screen.
        idleUntil(message = "the rating to be stored") { prefs.contains("rating_card_rating") }
        assertTrue(prefs.getBoolean("rating_card_hide_forever", false))
        idleUntil(message = "the card to go") { findText(home.window.decorView, app.getString(R.string.rating_card_question)) == null }
        assertNull(findText(home.window.decorView, app.getString(R.string.rating_card_yes)))
    }
}
