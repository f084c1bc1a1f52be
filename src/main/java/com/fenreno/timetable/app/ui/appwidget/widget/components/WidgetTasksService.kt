package com.fenreno.timetable.app.ui.appwidget.widget.components

import android.content.Intent
import android.widget.RemoteViewsService
import com.fenreno.utils.dumpBundle

/**
 * Serves the task list of the tasks widget. The factory reads the widget id from the intent and
 * injects its own managers.
 */
class WidgetTasksService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        intent.extras?.let {
            dumpBundle(it)
        }
        return TasksListViewFactory(applicationContext, intent)
    }
}
