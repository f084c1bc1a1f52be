/*
 * Checks the day view's tabs, the order of today's entries and tomorrow's holiday card. Glide's
 * GlideUrl-to-stream loader is replaced by a loader that fails every fetch and records its URL, so
 * image loads reach no network but remain visible to the test. Lessons, an exam, a task and a
 * holiday are stored before the app starts, and then the day view is opened from the home screen.
 */
package com.fenreno.timetable.timetable

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.entity.lesson.day.LessonDayPagerFragment
import java.io.IOException
import java.io.InputStream
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 3: the day view. */
class DayViewTest : TimetableTestBase() {

    /** Image requests, answered "offline" here: the test reaches no outside host. */
    private val requested = mutableListOf<String>()

    /**
     * One object is both the factory and the loader, and build hands back itself. It is inner so
     * that fetches can append to `requested`.
     */
    private inner class Offline : ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream> {
        override fun build(factories: MultiModelLoaderFactory) = this
        override fun teardown() {}
        // Claims every URL, so no other loader for this model is used.
        override fun handles(model: GlideUrl) = true
        // The URL is the cache key, and each fetch records the URL before reporting an
        // IOException.
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<InputStream> {
                override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
                    requested += model.toStringUrl()
                    callback.onLoadFailed(IOException("offline"))
                }
                override fun cleanup() {}
                override fun cancel() {}
                override fun getDataClass() = InputStream::class.java
                override fun getDataSource() = DataSource.REMOTE
            })
    }

    private fun page(pager: RecyclerView?) = pager?.let { texts(it) } ?: emptyList()

    @Test
    fun tabsListTheDaysLessonsBreaksExamsTasksAndHolidays() {
        // The loader is replaced before the app starts, so no image request is made while Glide's
        // default loaders are still in place.
        Glide.get(app).registry.replace(GlideUrl::class.java, InputStream::class.java, Offline())
        val today = LocalDate.now()
        val maths = subject("Maths", "Ma")
        // The two lessons leave a gap from 08:45 to 09:00, which the page shows as "15 min break".
        lesson(maths, today.dayOfWeek, "08:00", "08:45")
        lesson(subject("Art", "Ar"), today.dayOfWeek, "09:00", "09:45")
        io {
            // An exam for Maths at 10:00 today, with the remaining fields null or defaults.
            provided<RoomExamManager>("roomExamManagerProvider").create(null, maths, today.atTime(10, 0), null, null, 1f, null, null, false)
            provided<RoomTaskManager>("roomTaskManagerProvider").create("Essay", "", maths, TaskPriority.NORMAL, today)
            // The holiday runs from tomorrow to the day after, so it belongs on tomorrow's page,
            // not today's.
            provided<RoomHolidayManager>("roomHolidayManagerProvider").create(name = "Winter break", fromDate = today.plusDays(1), toDate = today.plusDays(3))
        }
        val home = startApp()
        // Waits until the week-view tile is shown before tapping it.
        idleUntil(message = "the home menu") { home.findViewById<View>(R.id.layout_week_view)?.isShown == true }
        tap(home.findViewById<View>(R.id.layout_week_view))
        val pager = shown<LessonDayPagerFragment>(home).requireView().findViewById<ViewPager2>(R.id.fragment_view_pager)
        // ViewPager2's first child is its internal RecyclerView, so texts of every bound page are
        // read from it.
        val pages = pager.getChildAt(0) as RecyclerView
        // Only the first two tab labels are checked.
        assertEquals(listOf("TODAY", "TOMORROW"), texts(view(home, R.id.tabs)).take(2))

        val todayTexts = listOf("Maths ", "Essay", "Maths", "15 min break", "Art")
        idleUntil(message = "today's page") { texts(pages).containsAll(todayTexts) }
        val shown = texts(pages)
        // The first index of each expected text must rise in the listed order; sorting the indices
        // leaves them unchanged only if the page shows the entries in that order.
        assertEquals(todayTexts.map { shown.indexOf(it) }.sorted(), todayTexts.map { shown.indexOf(it) })

        // Moves to page 1, the tomorrow tab.
        pager.currentItem = 1
        // Waits for the holiday text and for at least one image request, which the holiday card
        // makes.
        idleUntil(message = "tomorrow's holiday card") { texts(pages).contains("Winter break") && requested.isNotEmpty() }
        // single() fails if more than one image was requested; the URL is used as the failure
        // message, and it must start with the expected photo path.
        assertTrue(requested.single(), requested.single().startsWith("https://static.pexels.com/photos/"))
    }
}
