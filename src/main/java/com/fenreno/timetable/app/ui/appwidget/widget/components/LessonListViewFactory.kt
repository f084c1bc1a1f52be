/*
 * Supplies the rows of a home-screen collection widget showing the lessons of one timetable for
 * today that have not ended yet. The list is rebuilt synchronously on onCreate and on every
 * onDataSetChanged, blocking the calling thread until the lesson flow's first emission. getCount
 * and getViewAt then only read that snapshot. Each row shows the subject name (with its location
 * when a preference allows), the start time, and the subject colour.
 */
package com.fenreno.timetable.app.ui.appwidget.widget.components

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.preference.PreferenceManager
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomLocation
import com.fenreno.database.room.RoomTimetable
import com.fenreno.timetable.R
import com.fenreno.timetable.app.services.lesson.WeekService
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class LessonListViewFactory(
    private val context: Context,
    private val timetable: RoomTimetable,
    private val lessonManager: RoomLessonManager,
    private val weekService: WeekService
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Snapshot shared by getCount and getViewAt. Each fetch clears and refills it in place, and
     * onDestroy empties it.
     */
    private val lessons = mutableListOf<Lesson>()

    init {
        Timber.tag(TAG)
            .d("Creating new lesson view factory with timetable id %d", timetable.localId)
    }

    override fun onCreate() {
        fetchUpcomingLessons()
    }

    /**
     * The Boolean is the value of the final addAll: true only if at least one lesson was added.
     * Both callers discard it.
     */
    private fun fetchUpcomingLessons(): Boolean = runBlocking {
        Timber.tag(TAG).d("fetch")
        lessons.clear()
        // Taking only the first emission keeps the blocking call from waiting on later updates.
        // The filter is strict, so a lesson ending at 10:45 is already dropped by a fetch at
        // exactly 10:45.
        val upcomingLessons = lessonManager
            .getLessonsForDate(
                timetable,
                LocalDate.now(),
                weekService.getWeekForDate(LocalDate.now()),
                weekService.getWeekMode()
            )
            .first()
            .filter { it.end.isAfter(LocalTime.now()) }

        Timber.tag(TAG).d("Adding %s lessons to widget", upcomingLessons.size)
        lessons.addAll(upcomingLessons)
    }

    override fun onDataSetChanged() {
        fetchUpcomingLessons()
    }

    override fun onDestroy() {
        lessons.clear()
    }

    override fun getCount(): Int = lessons.size

    override fun getViewAt(position: Int): RemoteViews {
        val widget = RemoteViews(context.packageName, R.layout.widget_component_lesson_item)

        // A position past the end of the snapshot yields the bare item layout instead of throwing
        // IndexOutOfBoundsException.
        if (position >= lessons.size) {
            return widget
        }

        val lesson = lessons[position]
        val subject = lesson.subject

        // The preference is read for every row, so a change shows on the next redraw. Its default
        // of false means name only.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val showLocation = sharedPreferences.getBoolean(context.getString(R.string.preferences_key_widget_location), false)

        val name = subject.name
        val location: RoomLocation? = lesson.location

        // With the preference on and a location present, name and location name are formatted into
        // widget_lesson_with_location. A null location falls back to the bare subject name.
        val label = if (showLocation && location != null)
            context.getString(R.string.widget_lesson_with_location, name, location.name)
        else name

        widget.setTextViewText(android.R.id.text1, label)
        widget.setTextViewText(R.id.time, lesson.getStartTimeString(context))

        // The title uses the 500 shade of the subject's material colour.
        val titleColor = subject.materialColor.get500().toColor()
        widget.setTextColor(android.R.id.text1, titleColor)

        // Every item opens the same timetable screen for this timetable: a tap fills in the list's template
        // (WidgetUpdater.setLessonList). A pending intent of its own is ignored on a collection item.
        widget.setOnClickFillInIntent(R.id.widget_list_item_layout, Intent())

        return widget
    }

    /**
     * Returning null lets the host show its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        Timber.tag(TAG).w("get loading view")
        return null
    }

    /**
     * Ids are plain row positions. They are declared unstable because every fetch rebuilds the
     * list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getViewTypeCount(): Int = 1
    override fun hasStableIds(): Boolean = false

    companion object {
        private const val TAG = "LessonListViewFactory"
    }
}
