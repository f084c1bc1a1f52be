/*
 * Drives the tasks screens and the task editor of the running app under Robolectric, with tasks,
 * subjects and lessons written through the Room managers before the app starts. Each test seeds
 * data inside io, starts the home screen with startApp and moves around by tapping texts or drawer
 * entries. It then polls with idleUntil until the screen or the stored rows match, because list
 * updates and saving finish only after the main looper and the database work have run. Checks go
 * both ways: what the views show and what the managers return afterwards.
 */
package com.fenreno.timetable.entity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.fenreno.color.models.HEXColor
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.utilities.dateandtime.WeekDay
import java.io.File
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 21-22: the tasks list and task editing. */
class TasksTest : EntityTestBase() {

    private val tasks get() = provided<RoomTaskManager>("roomTaskManagerProvider")
    /**
     * Only these task names are kept from a page's texts, so dates, descriptions and other row
     * texts stay out of the order checks.
     */
    private val names = setOf("Worksheet", "Essay", "Poem", "Atlas", "Old notes")

    /**
     * Finds the one list page whose task_list_mode argument equals mode. single throws when no
     * page or several pages match. The tests read page 0 for the All tab, 1 after tapping
     * Important and 2 after tapping Done.
     */
    private fun page(list: TaskFragment, mode: Int): View =
        list.childFragmentManager.fragments.filterIsInstance<TaskRecyclerViewFragment>().single { it.requireArguments().getInt("task_list_mode") == mode }.requireView()

    private fun shownNames(list: TaskFragment, mode: Int) = texts(page(list, mode)).filter { it in names }

    /** Job 21: the All, Important and Done tabs; sorting by date, name and priority; ticking marks done with the day; delete. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun taskListSortsTicksAndDeletes() {
        // Due dates one, two, three and five days ahead give the default order Worksheet, Essay,
        // Poem, Atlas. With priorities HIGH, HIGHEST, NORMAL and LOWEST, sorting by date, by name
        // and by priority each gives a different order.
        val today = LocalDate.now()
        io {
            tasks.create("Worksheet", "p. 4", null, TaskPriority.HIGH, today.plusDays(1))
            tasks.create("Essay", "500 words", null, TaskPriority.HIGHEST, today.plusDays(2))
            tasks.create("Poem", "learn it", null, TaskPriority.NORMAL, today.plusDays(3))
            tasks.create("Atlas", "bring it", null, TaskPriority.LOWEST, today.plusDays(5))
            // The id returned by create reads the row back. It is then marked done two days ago
            // and written with update, so it starts on the Done tab and not among the open tasks.
            val old = tasks[tasks.create("Old notes", "tidy up", null, TaskPriority.LOW, today.minusDays(3))]
            old.isDone = true
            old.setDoneDate(today.minusDays(2))
            tasks.update(old)
        }
        val home = startApp()
        tap(home, app.getString(R.string.tasks))
        val list = shown<TaskFragment>(home)
        // Waits for the four open tasks; the done task is not on page 0.
        idleUntil(message = "the open tasks") { shownNames(list, 0).size == 4 }
        assertEquals(listOf("Worksheet", "Essay", "Poem", "Atlas"), shownNames(list, 0))
        // Choice 1 sorts by name: Atlas, Essay, Poem, Worksheet. Choice 2 sorts by rising
        // priority: LOWEST Atlas, NORMAL Poem, HIGH Worksheet, HIGHEST Essay. That priority order
        // stays in force for the rest of the test.
        for ((choice, order) in listOf(1 to listOf("Atlas", "Essay", "Poem", "Worksheet"), 2 to listOf("Atlas", "Poem", "Worksheet", "Essay"))) {
            shadowOf(home).clickMenuItem(3)
            choose(choice)
            idleUntil(message = "the order $order") { shownNames(list, 0) == order }
        }

        tap(home, app.getString(R.string.important).uppercase())
        // Only the HIGHEST and HIGH tasks are listed, Essay before Worksheet.
        idleUntil(message = "the important tasks") { shownNames(list, 1) == listOf("Essay", "Worksheet") }
        tap(home, app.getString(R.string.done).uppercase())
        idleUntil(message = "the done tasks") { shownNames(list, 2) == listOf("Old notes") }

        tap(home, app.getString(R.string.all).uppercase())
        // Ticks the checkbox inside Poem's row as a user would; the done state is then read from
        // the manager, not from the view.
        target(home, "Poem").findViewById<CheckBox>(R.id.checkBoxDone).performClick()
        idleUntil(message = "Poem to be done") { io { tasks.fetchDoneTasks(5).first() }.any { it.name == "Poem" } }
        // The done date is the day of the tick, here today.
        assertEquals(today, io { tasks.fetchDoneTasks(5).first() }.single { it.name == "Poem" }.getDoneDate())
        idleUntil(message = "Poem to leave the open tasks") { shownNames(list, 0).size == 3 }

        // Choice 1 of the long-press menu deletes the task, so the row must leave both the
        // database and the list.
        longTap(home, "Atlas")
        choose(1)
        idleUntil(message = "Atlas to go") { io { tasks.fetchAll().first() }.none { it.name == "Atlas" } }
        // With Poem done and Atlas gone, the priority order from the loop leaves Worksheet before
        // Essay.
        idleUntil(message = "the Atlas row to go") { shownNames(list, 0) == listOf("Worksheet", "Essay") }
    }

    /** Job 21: with no tasks, the list shows its empty message. */
    @Test
    fun withoutTasksTheListSaysSo() {
        val home = startApp()
        tap(home, app.getString(R.string.tasks))
        val list = shown<TaskFragment>(home)
        // The message is polled for on the All page instead of being asserted at once.
        idleUntil(message = "the empty message") { app.getString(R.string.no_tasks) in texts(page(list, 0)) }
    }

    /**
     * Clicks the editor's saving menu item and drains the main looper, so the toast or the finish
     * has already happened when the caller checks.
     */
    private fun saveTask(editor: TaskEditActivity) {
        shadowOf(editor).clickMenuItem(7)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Job 22: choosing a subject proposes its next lesson as due date; title, priority and description are stored. */
    @Test
    fun newTaskTakesTheNextLessonOfItsSubjectAsDueDate() {
        // The Maths lesson falls three days ahead on that weekday, from 8:00 to 8:45 in the active
        // timetable. Art gets no lesson, so the proposed due date can only come from Maths. The
        // also block makes maths hold the created subject, whose id is compared at the end.
        val lessonDay = LocalDate.now().plusDays(3)
        val maths = io {
            provided<RoomSubjectManager>("roomSubjectManagerProvider").create("Art", "Ar", HEXColor("#3F51B5"))
            provided<RoomSubjectManager>("roomSubjectManagerProvider").create("Maths", "Ma", HEXColor("#3F51B5")).also {
                provided<RoomLessonManager>("roomLessonManagerProvider").create(provided<RoomTimetableManager>("roomTimetableManagerProvider").getActiveTimeTable(),
                    it, null, null, null, WeekDay.toWeekDay(lessonDay.dayOfWeek), null, LocalTime.of(8, 0), LocalTime.of(8, 45), null, null)
            }
        }
        val home = startApp()
        drawer(home, R.id.nav_create_task)
        val editor = follow(home, TaskEditActivity::class.java)

        editor.binding.subject.performClick()
        // Choice 1 picks Maths, as the subject field then shows.
        choose(1)
        // The editor shows the date in the locale's FULL style, so the expected text is built the
        // same way instead of being written out.
        val dueText = lessonDay.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
        idleUntil(message = "the proposed due date") { editor.binding.dueDate.text.toString() == dueText }
        assertEquals("Maths", editor.binding.subject.text.toString())
        editor.binding.title.setText("Exercise 5")
        editor.binding.priority.progress = TaskPriority.HIGH.value
        // Setting progress from code does not call onStopTrackingTouch, so the test calls the
        // listener itself; the label check after it depends on that call.
        shadowOf(editor.binding.priority).onSeekBarChangeListener.onStopTrackingTouch(editor.binding.priority)
        assertEquals(app.getString(R.string.priority_high), editor.binding.priorityLabel.text.toString())

        saveTask(editor)
        // A save without a description is refused with this toast, and nothing reaches the
        // database.
        idleUntil(message = "the toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.description_must_not_be_empty_) }
        assertEquals(emptyList<Any>(), io { tasks.fetchAll().first() })

        editor.binding.description.setText("Page 12, 1-4")
        saveTask(editor)
        idleUntil(message = "the editor to close") { editor.isFinishing }
        // The one stored task carries the title, Maths' id, the lesson day as due date, the HIGH
        // value and the description.
        val saved = io { tasks.fetchAll().first() }.single()
        assertEquals(listOf("Exercise 5", maths.id, lessonDay, TaskPriority.HIGH.value, "Page 12, 1-4"),
            listOf(saved.name, saved.subjectId, saved.getDueDate(), saved.priority, saved.description))
    }

    /** Job 22: the photo button hands the camera a file of the app's FileProvider; the photo taken shows, is kept with the task, marked in the list and shown again on editing. */
    @Test
    fun photoTakenIsKeptWithTheTask() {
        // A task without a photo, to compare the list's photo marker against.
        io { tasks.create("Atlas", "bring it", null, TaskPriority.LOW, null) }
        // Registers a camera activity for ACTION_IMAGE_CAPTURE, so the capture intent resolves in
        // Robolectric's package manager.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "Capture" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val home = startApp()
        drawer(home, R.id.nav_create_task)
        // Building the editor from the intent the home screen started gives a controller that
        // steps the editor's lifecycle around the camera.
        val controller = Robolectric.buildActivity(TaskEditActivity::class.java, shadowOf(home).nextStartedActivity)
        val editor = launch(controller)
        editor.binding.photo.performClick()
        val capture = shadowOf(editor).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The URI the camera must write to, handed over as EXTRA_OUTPUT.
        val uri = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Only the authority and the path up to the last segment are checked; the file name itself
        // is not.
        assertEquals("content://com.example.stundenplan.files/task_photos/", uri.toString().substringBeforeLast('/') + "/")
        // The camera covers the editor and writes the photo into the file it was handed; its result comes before the editor resumes.
        controller.pause().stop()
        // Plays the camera's part: an 8 by 6 JPEG at quality 90 is written into the cache
        // directory under the URI's last path segment.
        File(app.cacheDir, uri.lastPathSegment!!).outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        controller.restart()
        // Robolectric does not hand results back by itself, so RESULT_OK is delivered by hand
        // between restart and resume.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null)
        controller.resume()
        idleUntil(message = "the photo in the editor") { editor.binding.photo.drawable is BitmapDrawable }
        editor.binding.title.setText("Map")
        editor.binding.description.setText("draw it")
        saveTask(editor)
        idleUntil(message = "the editor to close") { editor.isFinishing }
        // The stored photoPath must point to a file that exists.
        assertTrue(File(io { tasks.fetchAll().first() }.single { it.name == "Map" }.photoPath!!).exists())

        tap(home, app.getString(R.string.tasks))
        // The marker shows for the task with a photo and is gone for Atlas, which has none.
        assertEquals(View.VISIBLE, target(home, "Map").findViewById<View>(R.id.photo_indicator).visibility)
        assertEquals(View.GONE, target(home, "Atlas").findViewById<View>(R.id.photo_indicator).visibility)
        longTap(home, "Map")
        // Choice 0 of the long-press menu opens the editor, which must load the stored photo
        // again.
        choose(0)
        val reopened = follow(home, TaskEditActivity::class.java)
        idleUntil(message = "the photo of the stored task") { reopened.binding.photo.drawable is BitmapDrawable }
    }

    /** Job 22: editing from the list shows the task; the changed description is stored on it. */
    @Test
    fun editedTaskKeepsItsFieldsAndTakesTheNewDescription() {
        val due = LocalDate.now().plusDays(4)
        // create returns the id, which later reads the same row back.
        val id = io { tasks.create("Poem", "learn it", null, TaskPriority.NORMAL, due) }
        val home = startApp()
        tap(home, app.getString(R.string.tasks))
        longTap(home, "Poem")
        choose(0)
        val editor = follow(home, TaskEditActivity::class.java)
        // The editor fills its fields only after loading, so this is polled for. On timeout the
        // message lists the screen's texts.
        idleUntil(message = "the loaded task, not ${screenTexts(editor)}") { editor.binding.title.text.toString() == "Poem" }
        assertEquals(listOf("learn it", due.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))),
            listOf(editor.binding.description.text.toString(), editor.binding.dueDate.text.toString()))
        editor.binding.description.setText("learn it by heart")
        saveTask(editor)
        idleUntil(message = "the editor to close") { editor.isFinishing }
        val saved = io { tasks[id] }
        // Only the description changes; name, due date and priority come back as they were
        // created.
        assertEquals(listOf("Poem", "learn it by heart", due, TaskPriority.NORMAL.value), listOf(saved.name, saved.description, saved.getDueDate(), saved.priority))
    }
}
