package com.fenreno.timetable.app.ui.appwidget.widget

import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat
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
import java.time.LocalDateTime

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class NowWidget @Inject constructor(
    private val context: Context,
    private val lessonHelper: LessonHelper,
    private val holidayManager: RoomHolidayManager
) : WidgetViewCreator {

    override val component: ComponentName = ComponentName(context, StundenplanAppwidgetProvider.AppwidgetProviderNow::class.java)
    private var defaultTextColor = 0

    override suspend fun createView(config: WidgetConfiguration): RemoteViews {
        val layoutResId = R.layout.widget_now
        val views = RemoteViews(context.packageName, layoutResId)
        val backgroundId = when (config) {
            is WidgetConfiguration.Dark -> R.drawable.widget_background_full_dark
            is WidgetConfiguration.DarkTransparent -> R.drawable.widget_background_full_dark_trans
            is WidgetConfiguration.Light -> R.drawable.widget_background_full
            is WidgetConfiguration.LightTransparent -> R.drawable.widget_background_full_trans
        }
        views.setInt(R.id.layout, "setBackgroundResource", backgroundId)
        defaultTextColor = if (config.isDark()) ContextCompat.getColor(context, R.color.iron) else ContextCompat.getColor(context, R.color.bw25)

        // consider holidays
        val currentHolidays = holidayManager.get(LocalDate.now()).first()
        val currentHoliday = currentHolidays.firstOrNull()
        if (currentHoliday != null) {
            val color: Int = ContextCompat.getColor(context, R.color.bw25)
            setMain(views, currentHoliday.name!!, color)

            val duration = context.getString(R.string.holidays_from_until, currentHoliday.localizedFromString, currentHoliday.localizedToString)
            setDetails(views, duration)
            setFollowUpLesson(views, null)
        } else {
            // no holidays, show Lesson
            showLesson(views, config.timetable)
        }

        views.setOnClickPendingIntent(R.id.layout, NavDeepLinkBuilder(context)
                .setComponentName(HomeActivity::class.java)
                .setGraph(R.navigation.nav_graph_timetable)
                .setDestination(R.id.timetableFragment)
                .setArguments(TimeTableFragmentArgs(config.timetable.id).toBundle())
                .createPendingIntent()
        )

        return views
    }

    private fun setMain(remoteViews: RemoteViews, text: String, color: Int) {
        remoteViews.setTextViewText(R.id.text1, text)
        remoteViews.setTextColor(R.id.text1, color)
    }

    private fun setDetails(remoteViews: RemoteViews, text: String?) {
        if (text != null && text.isNotEmpty()) {
            remoteViews.setViewVisibility(R.id.text2, View.VISIBLE)
            remoteViews.setTextViewText(R.id.text2, text)
        } else {
            remoteViews.setViewVisibility(R.id.text2, View.GONE)
        }
        remoteViews.setTextColor(R.id.text2, defaultTextColor)
    }

    private fun setFollowUpLesson(remoteViews: RemoteViews, nextLesson: Lesson?) {
        if (nextLesson != null) {
            remoteViews.setViewVisibility(R.id.text3, View.VISIBLE)
            val string = context.getString(R.string.next__lesson, String.format("%s %s, %s",
                    nextLesson.getDay().name,
                    nextLesson.getStartTimeString(context), nextLesson.name))
            remoteViews.setTextViewText(R.id.text3, string)
        } else {
            remoteViews.setViewVisibility(R.id.text3, View.GONE)
        }
        remoteViews.setTextColor(R.id.text3, defaultTextColor)
    }

    private suspend fun showLesson(remoteViews: RemoteViews, timetable: RoomTimetable) {
        var nextLesson: Lesson? = null
        val main: String
        var details: String? = null
        val color: Int

        // check if there is
        //  any lesson right now
        val currentLessons = lessonHelper.getCurrentLessons(timetable, 0, 0)
        if (currentLessons.isNotEmpty()) {
            val currentLesson = currentLessons[0]
            val subject = currentLesson.subject
            val name = currentLesson.name
            color = subject.materialColor.get500().toColor()

            // Lesson is taking place at the moment
            val timeString = currentLesson.getStartTimeString(context)
            val sb = StringBuilder()
            sb.append(timeString)
            val location = currentLesson.location
            if (location != null) {
                sb.append(" ").append(location.name)
            }
            val teacher = currentLesson.teacher
            if (teacher != null) {
                sb.append(" (").append(teacher.name).append(")")
            }
            details = sb.toString()
            main = name
            nextLesson = lessonHelper.getNextLessonAfter(LocalDateTime.now(), timetable)
        } else {
            // No Lesson at the moment
            val lessonAfterNow = lessonHelper.getNextLessonAfter(LocalDateTime.now(), timetable)
            if (lessonAfterNow == null) {
                main = context.getString(R.string.no_lessons_today)
                color = defaultTextColor
            } else {
                main = context.getString(R.string.next__lesson, lessonAfterNow.name)
                color = lessonAfterNow.subject.materialColor.get500().toColor()
                val day = if (lessonAfterNow.getDay() == LocalDate.now().dayOfWeek) context.getString(R.string.today) else lessonAfterNow.getDay().name
                val location = lessonAfterNow.location
                details = if (location != null) {
                    String.format("%s, %s (%s)", day, lessonAfterNow.getStartTimeString(context), location.name)
                } else {
                    String.format("%s, %s", day, lessonAfterNow.getStartTimeString(context))
                }
            }
        }

        setMain(remoteViews, main, color)
        setDetails(remoteViews, details)
        setFollowUpLesson(remoteViews, nextLesson)
    }
}
