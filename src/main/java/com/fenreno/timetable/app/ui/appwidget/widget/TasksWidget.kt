/*
 * Builds the RemoteViews for the task-list widget. The widget gets a background for its configured
 * theme and a header that deep-links to the task destination in HomeActivity. In the plus version,
 * the list is bound to WidgetTasksService for this widget id, and empty-view text and an
 * item-click template are added. Otherwise no adapter is attached, and the empty view carries the
 * plus-feature message.
 */
package com.fenreno.timetable.app.ui.appwidget.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.navigation.NavDeepLinkBuilder
import com.fenreno.timetable.R
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetConfiguration
import com.fenreno.timetable.app.ui.appwidget.widget.components.WidgetTasksService
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import javax.inject.Inject

class TasksWidget @Inject constructor(
    private val context: Context,
    private val appService: AppService
) : WidgetViewCreator {
    override val component: ComponentName = ComponentName(context, StundenplanAppwidgetProvider.AppwidgetProviderTasks::class.java)

    override suspend fun createView(config: WidgetConfiguration): RemoteViews {
        val tasksRemoteViews = RemoteViews(context.packageName, R.layout.widget_list)

        // set the color
        val backgroundRes = when (config) {
            is WidgetConfiguration.Dark -> R.drawable.widget_background_full_dark
            is WidgetConfiguration.DarkTransparent -> R.drawable.widget_background_full_dark_trans
            is WidgetConfiguration.Light -> R.drawable.widget_background_full
            is WidgetConfiguration.LightTransparent -> R.drawable.widget_background_full_trans
        }
        // The when covers all four WidgetConfiguration variants without an else branch, so it is
        // exhaustive only while the configuration has exactly these four subtypes.
        tasksRemoteViews.setInt(R.id.layout, "setBackgroundResource", backgroundRes)
        tasksRemoteViews.setTextViewText(R.id.header, context.getString(R.string.tasks))

        // Intent opening the tasks screen
        val pendingIntent = NavDeepLinkBuilder(context)
            .setComponentName(HomeActivity::class.java)
            .setGraph(R.navigation.nav_graph_timetable)
            .setDestination(R.id.taskFragment)
            .createPendingIntent()
        tasksRemoteViews.setOnClickPendingIntent(R.id.header, pendingIntent)

        // The plus check alone decides whether the list gets real data or only the upsell message.
        if (appService.isPlusVersion()) {
            setTasksList(config.appWidgetId, tasksRemoteViews)
            // The empty view shares the header's intent, so a tap on "no tasks" also opens the
            // task screen.
            tasksRemoteViews.setOnClickPendingIntent(R.id.empty, pendingIntent)
        } else {
            // No remote adapter is set in this branch, so the list has no items and the empty
            // view, showing the plus-feature message, is always the visible one.
            tasksRemoteViews.setEmptyView(R.id.widget_list, R.id.empty)
            tasksRemoteViews.setTextViewText(R.id.empty, context.getString(R.string.message_plus_feature))
        }

        return tasksRemoteViews
    }

    private fun setTasksList(widgetId: Int, remoteViews: RemoteViews) {
        // The widget id travels as the standard AppWidgetManager extra in the intent given to
        // WidgetTasksService.
        val intent = Intent(context, WidgetTasksService::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)

        remoteViews.setRemoteAdapter(R.id.widget_list, intent)
        remoteViews.setEmptyView(R.id.widget_list, R.id.empty)
        remoteViews.setTextViewText(R.id.empty, context.getString(R.string.no_tasks))

        val clickOnTaskPendingIntent = NavDeepLinkBuilder(context)
            .setComponentName(HomeActivity::class.java)
            .setGraph(R.navigation.nav_graph_timetable)
            .setDestination(R.id.taskFragment)
            .createPendingIntent()
        // Items in a collection cannot carry their own PendingIntents, so item clicks use this
        // template. Any fill-in intent an item supplies is merged into it by the platform before
        // the task destination opens.
        remoteViews.setPendingIntentTemplate(R.id.widget_list, clickOnTaskPendingIntent)
    }
}
