/*
 * Pushes freshly built RemoteViews to home-screen timetable widgets. updateAll looks up the widget
 * ids for one widget type, loads each stored configuration, lets the widget type build the views,
 * and then makes the list adapters reload. setLessonList fills one widget's views: on a holiday it
 * shows the holiday name; otherwise it binds the list to WidgetLessonsService for the configured
 * timetable and sets an empty-state text naming the next lesson. In both cases, taps lead to the
 * timetable screen.
 */
package com.fenreno.timetable.app.ui.appwidget.updater

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import androidx.navigation.NavDeepLinkBuilder
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.services.lesson.LessonHelper
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetConfiguration
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetStorage
import com.fenreno.timetable.app.ui.appwidget.widget.WidgetViewCreator
import com.fenreno.timetable.app.ui.appwidget.widget.components.WidgetLessonsService
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.ui.timetable.TimeTableFragmentArgs
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * A single shared instance reads widget configurations from WidgetStorage and applies views
 * through AppWidgetManager.
 */
@Singleton
class WidgetUpdater @Inject constructor(
    private val appWidgetManager: AppWidgetManager,
    private val widgetStorage: WidgetStorage
) {

    /**
     * Updates all widgets of the given type and returns how many were found.
     */
    fun updateAll(widgetType: WidgetViewCreator): Int = runBlocking {
        // The component of the widget type selects which widget instances are updated, so each
        // provider type needs its own call.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(widgetType.component)
        Timber.d("Found ${appWidgetIds.size} ${widgetType.component.className} widgets.")

        // Ids without a stored configuration are skipped but still counted. For example, with 3
        // ids and one missing config, 2 widgets are redrawn and 3 is returned.
        appWidgetIds
            .map { id -> widgetStorage.loadConfig(id) }
            .filterNotNull()
            .forEach { widget ->
                val remoteViews = widgetType.createView(widget)

                // runBlocking holds the calling thread until every widget has been drawn.
                appWidgetManager.updateAppWidget(widget.appWidgetId, remoteViews)
                Timber.tag(TAG).d("Done with widget $widget")
            }

        // Trigger adapter update of the widget lists
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list)

        // The returned count is the number of placed widgets, not the number successfully updated.
        appWidgetIds.size
    }

    companion object {
        const val TAG: String = "WidgetUpdater"
        /**
         * Key under which the lessons service intent carries the timetable id.
         */
        const val EXTRA_TIMETABLE_ID: String = "timetable_id"

        @Deprecated("this method should not live here")
        suspend fun setLessonList(
            widget: WidgetConfiguration,
            remoteViews: RemoteViews,
            holidayManager: RoomHolidayManager,
            context: Context,
            lessonHelper: LessonHelper
        ): Boolean {
            val today = LocalDate.now()
            // Only the first emission of today's holiday flow is awaited, and only the first
            // holiday in that list is used.
            val holiday = holidayManager.get(today).first().firstOrNull()

            if (holiday != null) {
                // On a holiday no remote adapter is bound, and the empty view carries the holiday
                // name instead of lessons.
                remoteViews.setEmptyView(R.id.widget_list, R.id.empty)
                remoteViews.setTextViewText(R.id.empty, holiday.name)
            } else {
                val serviceIntent = Intent(context, WidgetLessonsService::class.java)
                serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.appWidgetId)

                // When intents are compared, the extras are ignored
                // But if timetable id is part of the data the intent is unique
                serviceIntent.data =
                    Uri.fromParts(ContentResolver.SCHEME_CONTENT, widget.timetable.id.toString(), null)
                Timber.d("timetable to show on widget is %s", widget.timetable)

                val now = LocalDateTime.now()
                // The lesson text first looks for a lesson after the current moment. If there is
                // none, it looks again from midnight of the next day. If both lookups find
                // nothing, it reports no lessons.
                val nextLesson: Lesson? = lessonHelper.getNextLessonAfter(now, widget.timetable)

                val formatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                val nextText: String? = if (nextLesson != null) {
                    // either next lesson from now on
                    val date: String = nextLesson.nextDate().format(formatter)
                    context.getString(R.string.next__lesson, nextLesson.name + "\n" + date)
                } else {
                    // or first lesson from tomorrow on
                    val tomorrow = LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.MIDNIGHT)
                    val nextNext: Lesson? = lessonHelper.getNextLessonAfter(tomorrow, widget.timetable)
                    if (nextNext != null) {
                        context.getString(
                            R.string.next__lesson,
                            nextNext.name + "\n" + nextNext.nextDate().format(formatter)
                        )
                    } else {
                        context.getString(R.string.no_lessons_today)
                    }
                }

                Timber.d("Next text $nextText")

                // The id is added both as a URI part and as an extra, so the service can read it
                // from the extra.
                serviceIntent.putExtra(EXTRA_TIMETABLE_ID, widget.timetable.id)

                remoteViews.setRemoteAdapter(R.id.widget_list, serviceIntent)

                // Show empty view when nothing to show
                remoteViews.setEmptyView(R.id.widget_list, R.id.empty)
                // This text only appears when the adapter yields no rows.
                remoteViews.setTextViewText(R.id.empty, nextText)

                // This template is combined with fill-in intents from the list rows, so tapping a
                // row opens the timetable fragment for this timetable.
                val clickIntentTemplate: PendingIntent = NavDeepLinkBuilder(context)
                    .setComponentName(HomeActivity::class.java)
                    .setGraph(R.navigation.nav_graph_timetable)
                    .setDestination(R.id.timetableFragment)
                    .setArguments(TimeTableFragmentArgs(widget.timetable.id).toBundle())
                    .createPendingIntent()

                remoteViews.setPendingIntentTemplate(R.id.widget_list, clickIntentTemplate)
            }

            val clickIntentTemplate: PendingIntent = NavDeepLinkBuilder(context)
                .setComponentName(HomeActivity::class.java)
                .setGraph(R.navigation.nav_graph_timetable)
                .setDestination(R.id.timetableFragment)
                .setArguments(TimeTableFragmentArgs(widget.timetable.id).toBundle())
                .createPendingIntent()

            // The empty view gets its own click intent in both branches, so the holiday or
            // next-lesson text also opens the timetable.
            remoteViews.setOnClickPendingIntent(R.id.empty, clickIntentTemplate)

            // Every path returns true.
            return true
        }
    }
}
