/*
 * Supplies the rows of a collection widget listing open tasks. Construction injects the task
 * manager and widget storage, then picks a text colour from the stored configuration of the widget
 * whose id came in the intent. onCreate and onDataSetChanged reload the tasks synchronously, and
 * getCount and getViewAt read that list. Injection must happen before the storage is used, which
 * is why init runs it first.
 */
package com.fenreno.timetable.app.ui.appwidget.widget.components

import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID
import android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.fenreno.database.room.RoomTask
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetConfiguration
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import javax.inject.Inject

class TasksListViewFactory(private val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Resolved on first use, which happens during init. A missing extra yields
     * INVALID_APPWIDGET_ID.
     */
    private val widgetId by lazy { intent.getIntExtra(EXTRA_APPWIDGET_ID, INVALID_APPWIDGET_ID) }
    /**
     * Assigned only by loadTasks. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tasks: List<RoomTask>
    private var textColor: Int = 0
    @Inject
    lateinit var taskManager: RoomTaskManager
    @Inject
    lateinit var widgetStorage: WidgetStorage

    init {
        Timber.d("TasksListViewFactory")
        // Must precede the runBlocking below, since widgetStorage is lateinit and unset until
        // injected.
        StundenplanApplication.component.inject(this)
        runBlocking {
            val config = widgetStorage.loadConfig(widgetId)
            // Dark and DarkTransparent configurations get white text. Any other configuration gets
            // dark grey.
            textColor =
                if (config is WidgetConfiguration.Dark || config is WidgetConfiguration.DarkTransparent) Color.WHITE else Color.DKGRAY
        }
    }

    override fun onCreate() {
        loadTasks()
    }

    override fun onDataSetChanged() {
        loadTasks()
    }

    private fun loadTasks() {
        runBlocking {
            Timber.d("TaskListFactory: loadTasks")
            // Takes the first emission only, then reverses the manager's priority order.
            tasks = taskManager.fetchOpenSortedByPriority().first().reversed()
        }
    }

    override fun onDestroy() {}

    override fun getCount(): Int {
        return tasks.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        val widget = RemoteViews(context.packageName, R.layout.widget_component_task_item)
        val task = tasks[position]
        widget.setTextViewText(android.R.id.text1, task.name)
        widget.setTextColor(android.R.id.text1, textColor)
        // Newlines become spaces so the description stays on one line. A null description is
        // passed through unchanged.
        widget.setTextViewText(
            android.R.id.text2,
            task.description?.replace("\n", " ")
        )
        widget.setTextColor(android.R.id.text2, textColor)
        // The row position travels in the fill-in intent, which the host merges into the list's
        // click template.
        val extras = Bundle()
        extras.putInt("idontcarerightnow", position)
        val fillInIntent = Intent()
        fillInIntent.putExtras(extras)
        widget.setOnClickFillInIntent(R.id.widget_list_item_layout, fillInIntent)
        return widget
    }

    companion object {
        private const val TAG = "TaskListFactory"
    }

    /**
     * Ids are row positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Null lets the host use its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
