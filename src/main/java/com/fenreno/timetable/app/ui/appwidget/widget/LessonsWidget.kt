/*
 * Builds the lesson-list home-screen widget for one timetable. createView maps the
 * WidgetConfiguration variant to a background drawable and sets the header to the timetable name,
 * with a deep link into the timetable screen. Only in the plus version does it then hand the list
 * filling to WidgetUpdater.setLessonList and return the same views. The component field names the
 * provider class whose widgets these views serve.
 */
package com.fenreno.timetable.app.ui.appwidget.widget

import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import androidx.navigation.NavDeepLinkBuilder
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.services.lesson.LessonHelper
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetConfiguration
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdater
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.ui.timetable.TimeTableFragmentArgs
import javax.inject.Inject
import timber.log.Timber

class LessonsWidget @Inject constructor(
    private val context: Context,
    private val appService: AppService,
    private val holidayManager: RoomHolidayManager,
    private val lessonHelper: LessonHelper,
) : WidgetViewCreator {
    override val component: ComponentName =
        ComponentName(context, StundenplanAppwidgetProvider.AppwidgetProviderLessons::class.java)

    override suspend fun createView(config: WidgetConfiguration): RemoteViews {
        val packageName = context.packageName
        val views = RemoteViews(packageName, R.layout.widget_list)

        // A when expression without else must be exhaustive, so these four cases cover every
        // WidgetConfiguration subtype. A new subtype will not compile until it is mapped here.
        val background = when (config) {
            is WidgetConfiguration.Dark -> {
                R.drawable.widget_background_full_dark
            }

            is WidgetConfiguration.DarkTransparent -> {
                R.drawable.widget_background_full_dark_trans
            }

            is WidgetConfiguration.Light -> {
                R.drawable.widget_background_full
            }

            is WidgetConfiguration.LightTransparent -> {
                R.drawable.widget_background_full_trans
            }
        }
        views.setInt(R.id.layout, "setBackgroundResource", background)
        views.setTextViewText(R.id.header, config.timetable.name)

        // The header deep link carries the timetable id, so a tap opens this widget's own
        // timetable.
        views.setOnClickPendingIntent(
            R.id.header,
            NavDeepLinkBuilder(context)
                .setComponentName(HomeActivity::class.java)
                .setGraph(R.navigation.nav_graph_timetable)
                .setDestination(R.id.timetableFragment)
                .setArguments(TimeTableFragmentArgs(config.timetable.id).toBundle())
                .createPendingIntent(),
        )

        // PLUS FEATURE
        if (!appService.isPlusVersion()) {
            // Non-plus users see only the header and the plus-feature message; no lessons are
            // loaded.
            views.setEmptyView(R.id.widget_list, R.id.empty)
            views.setTextViewText(R.id.empty, context.getString(R.string.message_plus_feature))
            return views
        }

        // setLessonList fills the list in place on views. Its Boolean is only logged, and the
        // views are returned whether it succeeded or not.
        val setListOk: Boolean = WidgetUpdater.setLessonList(
            config,
            views,
            holidayManager,
            context,
            lessonHelper = lessonHelper,
        )

        Timber.d("Lesson list set up success? %s", setListOk)
        return views
    }
}
