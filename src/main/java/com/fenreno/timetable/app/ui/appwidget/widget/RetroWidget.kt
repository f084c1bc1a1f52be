/*
 * Builds the RemoteViews for the older timetable widget, which has a header and one block of text.
 * createView picks a light or dark background and shows the timetable name in the header. It then
 * fills the text block from the first source that has content: today's holiday name, then the
 * current lesson, then the upcoming lessons. The header and the lesson area each get a deep link
 * into HomeActivity's timetable destination. Spaces inside names become non-breaking spaces, so a
 * single name is never split across lines.
 */
package com.fenreno.timetable.app.ui.appwidget.widget

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import androidx.navigation.NavDeepLinkBuilder
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.database.room.RoomTimetable
import com.fenreno.timetable.R
import com.fenreno.timetable.app.services.lesson.LessonHelper
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetConfiguration
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.ui.timetable.TimeTableFragmentArgs
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class RetroWidget @Inject constructor(
    private val context: Context,
    private val lessonHelper: com.fenreno.timetable.app.services.lesson.LessonHelper,
    private val holidayManager: RoomHolidayManager
) : WidgetViewCreator {
    /**
     * Ties this creator to the AppwidgetProviderOld receiver, so the widgets this view is built
     * for are those of that provider.
     */
    override val component: ComponentName = ComponentName(context, StundenplanAppwidgetProvider.AppwidgetProviderOld::class.java)

    override suspend fun createView(config: WidgetConfiguration): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_old)

        remoteViews.setInt(
            R.id.layout, "setBackgroundResource",
            if (config.isDark()) R.drawable.appwidget_dark_bg_alpha else R.drawable.appwidget_bg_alpha
        )
        remoteViews.setTextViewText(R.id.header, config.timetable.name)
        // Intent opening MainApp
        val openMainIntent = createMainPendingIntent()
        remoteViews.setOnClickPendingIntent(R.id.header, openMainIntent)

        // first() takes a single emission from the flow instead of observing it. Only the first
        // holiday found for today is used, and it takes priority over any lessons.
        val holiday = holidayManager.get(LocalDate.now()).first().firstOrNull()
        val textToDisplay = if (holiday != null) {
            holiday.name!!
        } else {
            // Which lessons count as current is decided inside LessonHelper. An empty list sends
            // the text to the upcoming-lessons fallback.
            val currentLessons = lessonHelper.getCurrentLessons(config.timetable, 0, 0)
            if (currentLessons.isEmpty()) {
                createUpcomingString(lessonHelper, config.timetable)
            } else {
                createCurrentString(currentLessons)
            }
        }
        remoteViews.setTextViewText(R.id.widget_line1, textToDisplay)

        // Click intent for Fragment
        val clickIntent = createTimetablePendingIntent(config)
        remoteViews.setOnClickPendingIntent(R.id.widget_lessons, clickIntent)

        return remoteViews
    }

    // Returns a string for the current lesson
    private fun createCurrentString(currentLessons: List<Lesson>): String {
        // Only the first current lesson is shown. The caller passes this method only a non-empty
        // list, so the index is always valid.
        val activeLesson = currentLessons[0]

        return buildString {
            append(activeLesson.getStartTimeString(context))
            append(" - ")
            append(activeLesson.getEndTimeString(context))
            append(" ")
            append(activeLesson.name)
            activeLesson.location?.let { location ->
                if (location.name != "") {
                    val locationName = location.name?.replace(" ", "\u00a0") ?: ""
                    append(" (")
                    append(locationName)
                    append(")")
                }
            }
        }
    }

    private fun createUpcomingString(
        lessonHelper: com.fenreno.timetable.app.services.lesson.LessonHelper,
        room: RoomTimetable
    ): String {
        val builder = StringBuilder()
        runBlocking {
            val todayFlow = lessonHelper.getDay(LocalDate.now(), room)
            val day = todayFlow.first()

            val todaysLessons = day.lessons
            // The filter compares end times, not start times, so a lesson already in progress
            // still counts. At 10:15, a 9:45–10:30 lesson stays in the list, while one ending at
            // 10:00 is dropped.
            val upcomingLessonsToday = todaysLessons.filter { LocalTime.now().isBefore(it.end) }

            if (upcomingLessonsToday.isNotEmpty()) {
                upcomingLessonsToday.forEach {
                    appendLesson(builder, it)
                }
            } else {

                // Tomorrow is looked up only when nothing remains today. Tomorrow's lessons are
                // listed under a header line, and at most the first three are shown.
                val tomorrowFlow = lessonHelper.getDay(LocalDate.now().plusDays(1), room)
                val tomorrow = tomorrowFlow.first()

                val stillLessonsLeft = tomorrow.lessons.isNotEmpty()
                if (!stillLessonsLeft) {
                    builder.append(context.getString(R.string.widget_tomorrow_no_lessons))
                } else {
                    builder.append(" -- ").append(context.getString(R.string.tomorrow))
                    builder.appendLine(" --")
                    tomorrow.lessons
                        .take(3)
                        .forEach { lesson ->
                            appendLesson(builder, lesson)
                        }
                }
            }
        }

        return builder.toString()
    }

    /**
     * Writes one line per lesson in the form "start | subject (location)" and ends it with a
     * newline. The separator and any spaces in the names are non-breaking, so each entry wraps
     * only at its ordinary spaces.
     */
    private fun appendLesson(builder: StringBuilder, lesson: Lesson) {
        with(builder) {
            val subject = lesson.subject.name!!.replace(" ", "\u00a0")
            append(lesson.getStartTimeString(context))
            append("\u00a0|\u00a0")
            append(subject)

            lesson.location?.name?.let { location ->
                append(" (")
                append(location.replace(" ", "\u00a0"))
                append(")")
            }
            appendLine()
        }
    }

    /**
     * The header link opens the timetable destination without arguments, unlike the lesson-area
     * link.
     */
    private fun createMainPendingIntent(): PendingIntent {
        return NavDeepLinkBuilder(context)
            .setComponentName(HomeActivity::class.java)
            .setGraph(R.navigation.nav_graph_timetable)
            .setDestination(R.id.timetableFragment)
            .createPendingIntent()
    }

    /**
     * The configured timetable's id is passed as TimeTableFragmentArgs, so a tap on the lesson
     * area opens that specific timetable.
     */
    private fun createTimetablePendingIntent(config: WidgetConfiguration): PendingIntent {
        val roomId = config.timetable.id

        return NavDeepLinkBuilder(context)
            .setComponentName(HomeActivity::class.java)
            .setGraph(R.navigation.nav_graph_timetable)
            .setDestination(R.id.timetableFragment)
            .setArguments(TimeTableFragmentArgs(roomId).toBundle())
            .createPendingIntent()
    }
}
