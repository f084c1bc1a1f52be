/*
 * Builds the dashboard home-screen widget, combining a timetable header, open tasks, the lesson
 * list and upcoming exams in one layout. createView picks the background and text colour from the
 * WidgetConfiguration and links the header to the timetable. Only in the plus version does it then
 * fill the task block, hand the lessons to WidgetUpdater.setLessonList and fill the exam block,
 * all writing into the same RemoteViews. Each tappable area gets a deep-link PendingIntent into
 * HomeActivity's timetable navigation graph.
 */
package com.fenreno.timetable.app.ui.appwidget.widget

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTimetable
import com.fenreno.timetable.R
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.services.lesson.LessonHelper
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetConfiguration
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdater
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.ui.timetable.TimeTableFragmentArgs
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class DashboardWidget @Inject constructor(
    private val context: Context,
    private val appService: AppService,
    private val taskManager: RoomTaskManager,
    private val examManager: RoomExamManager,
    private val sharedPreferences: SharedPreferences,
    private val holidayManager: RoomHolidayManager,
    private val lessonHelper: LessonHelper,
) : WidgetViewCreator {
    /**
     * The provider component whose widgets these views belong to.
     */
    override val component: ComponentName =
        ComponentName(context, StundenplanAppwidgetProvider.AppwidgetProviderDashBoard::class.java)

    /**
     * Reads the exam limit, which is stored as a string. A missing or unparseable value such as
     * "abc" falls back to 2 and writes "2" back, so later reads find a number; "0" or a negative
     * number parses and is returned as is.
     */
    private fun getMaxExamsToLoad(): Int {
        val prefKeyMaxExams = context.getString(R.string.preferences_key_widget_max_exams)
        val defaultValue = "2"
        val maxExams = sharedPreferences.getString(prefKeyMaxExams, defaultValue)
        val showExams = maxExams?.toIntOrNull()
        return showExams ?: defaultValue.toInt().also {
            // save preference
            sharedPreferences.edit().putString(prefKeyMaxExams, it.toString()).apply()
        }
    }

    override suspend fun createView(config: WidgetConfiguration): RemoteViews {
        val packageName = context.packageName
        val views = RemoteViews(packageName, R.layout.widget_plus)

        val hasTransparency = config.isTransparent()
        val isDark = config.isDark()

        // Only the task texts are given this colour; the exam text is not coloured here.
        val textColor = if (isDark) {
            ContextCompat.getColor(context, R.color.iron)
        } else {
            ContextCompat.getColor(context, R.color.bw25)
        }

        when {
            // The combined dark-and-transparent case must come first, because the plain isDark
            // branch would also match it.
            isDark && hasTransparency -> views.setInt(R.id.layout, "setBackgroundResource", R.drawable.widget_background_full_dark_trans)
            isDark -> views.setInt(R.id.layout, "setBackgroundResource", R.drawable.widget_background_full_dark)
            hasTransparency -> views.setInt(R.id.layout, "setBackgroundResource", R.drawable.widget_background_full_trans)
            else -> views.setInt(R.id.layout, "setBackgroundResource", R.drawable.widget_background_full)
        }

        views.setTextViewText(R.id.header, config.timetable.name)
        views.setOnClickPendingIntent(R.id.header, createTimetablePendingIntent(config))

        // PLUS FEATURE
        if (!appService.isPlusVersion()) {
            // Without plus, the empty view replaces the list with the plus-feature message, the
            // task block is hidden, and tasks, lessons and exams are never loaded.
            views.setEmptyView(R.id.widget_list, R.id.empty)
            views.setTextViewText(R.id.empty, context.getString(R.string.message_plus_feature))
            views.setViewVisibility(R.id.tasks_layout, View.GONE)
            return views
        }

        // The three steps fill the same views in turn; the Boolean from setLessonList is ignored
        // here.
        setTasks(views, textColor)
        WidgetUpdater.setLessonList(config, views, holidayManager, context, lessonHelper)
        setExams(views, examManager, config.timetable)
        return views
    }

    private suspend fun setTasks(remoteViews: RemoteViews, defaultTextColor: Int) {
        // Takes only the first emission of the open-task flow, then shows it in the reverse of the
        // order fetchOpenSortedByPriority emits.
        val openSorted = taskManager.fetchOpenSortedByPriority()
        val reversed = openSorted.first().reversed()
        val tasksCount = reversed.size
        val tasks = StringBuilder()

        if (tasksCount > 0) {
            remoteViews.setViewVisibility(R.id.tasks_layout, View.VISIBLE)
            // At most TASK_LIMIT names are written, and a newline follows only indexes 0 and 1
            // when another task exists. With five tasks a to e the text is "• a\n• b\n• c" and the
            // badge reads "+2"; with two tasks it is "• a\n• b" and the badge is hidden.
            for (i in 0 until tasksCount) {
                if (i >= TASK_LIMIT) break
                tasks.append("• ").append(reversed[i].name)
                if (i in 0..1) {
                    if (i < tasksCount - 1) tasks.append("\n")
                }
            }

            remoteViews.setTextViewText(R.id.tasks, tasks.toString())
            remoteViews.setTextColor(R.id.tasks, defaultTextColor)
            // The literal 3 equals TASK_LIMIT, so the badge counts the tasks left out of the text.
            if (tasksCount > 3) {
                remoteViews.setTextViewText(R.id.task_count, "+" + (tasksCount - 3))
                remoteViews.setTextColor(R.id.task_count, defaultTextColor)
                remoteViews.setViewVisibility(R.id.task_count, View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(R.id.task_count, View.GONE)
            }

            val builder =
                NavDeepLinkBuilder(context)
                    .setComponentName(HomeActivity::class.java)
                    .setGraph(R.navigation.nav_graph_timetable)
                    .setDestination(R.id.taskFragment)
            remoteViews.setOnClickPendingIntent(R.id.tasks_layout, builder.createPendingIntent())
        } else {
            // With no open tasks, the whole task block is hidden.
            remoteViews.setViewVisibility(R.id.tasks_layout, View.GONE)
        }
    }

    private suspend fun setExams(
        remoteViews: RemoteViews,
        examManager: RoomExamManager,
        timetable: RoomTimetable,
    ) {
        val max = getMaxExamsToLoad()
        val timetableId = timetable.localId
        // Up to max exams are fetched first, then any dated 21 or more days ahead are dropped, so
        // fewer than max may show. With max 2 and exams in 5 and 30 days, only the first appears.
        val examsFetched = examManager.getUpcomingExams(
            limit = max,
            timetableID = timetableId,
        ).first().filter { it.date < LocalDateTime.now().plusDays(21) }
        if (examsFetched.isEmpty()) {
            remoteViews.setViewVisibility(R.id.exam, View.GONE)
        } else {
            val exams = StringBuilder()
            for (i in examsFetched.indices) {
                val e = examsFetched[i]
                exams.append("• ").append(e.name)
                // The time-left text is added only for a positive day count; at 0 days only the
                // name shows.
                val daysLeft = e.until().days
                if (daysLeft > 0) {
                    val timeleft = context.getString(R.string.timeleft_days, daysLeft.toLong())
                    exams.append(timeleft)
                }
                if (i < examsFetched.size - 1) exams.append("\n")
            }
            remoteViews.setViewVisibility(R.id.exam, View.VISIBLE)
            remoteViews.setTextViewText(R.id.exam, exams.toString())
        }
        // The click target is set even when the exam view is hidden.
        remoteViews.setOnClickPendingIntent(R.id.exam, createExamsPendingIntent())
    }

    private fun createTimetablePendingIntent(config: WidgetConfiguration): PendingIntent =
        NavDeepLinkBuilder(context)
            .setComponentName(HomeActivity::class.java)
            .setGraph(R.navigation.nav_graph_timetable)
            .setDestination(R.id.timetableFragment)
            .setArguments(TimeTableFragmentArgs(config.timetable.id).toBundle())
            .createPendingIntent()

    private fun createExamsPendingIntent(): PendingIntent =
        NavDeepLinkBuilder(context)
            .setComponentName(HomeActivity::class.java)
            .setGraph(R.navigation.nav_graph_timetable)
            .setDestination(R.id.examsFragment)
            .createPendingIntent()

    companion object {
        // Maximum number of task names written into the task text.
        private const val TASK_LIMIT = 3
    }
}
