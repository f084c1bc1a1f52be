/*
 * Shown when a widget is placed. On each resume it loads the active timetable and asks the user
 * for a light or dark style. The chosen configuration is then stored, and the widget id is
 * returned to the host with RESULT_OK. The activity also reports the addition, starts a widget
 * refresh and finishes. Only the two opaque variants are offered here.
 */
package com.fenreno.timetable.app.ui.appwidget.setup

import android.app.Activity
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.Intent
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob
import com.fenreno.timetable.misc.analytics.Reporter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Old activity to handle setup of widgets.
 */
class WidgetSetupOld : BaseActivity() {

    companion object {
        private const val TAG = "WidgetSetupOld"
    }

    @Inject
    lateinit var reporter: Reporter

    @Inject
    lateinit var roomTimetableManager: RoomTimetableManager

    /**
     * Lazy because roomTimetableManager is only set by injection, after construction.
     */
    private val widgetHelper by lazy { WidgetStorage(applicationContext, roomTimetableManager) }
    /**
     * Throws on first read if the extra is missing, because getInt then falls back to 0, which
     * equals INVALID_APPWIDGET_ID. That first read happens inside a button handler.
     */
    private val appWidgetId: Int by lazy {
        val id = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        if (id == null || id == AppWidgetManager.INVALID_APPWIDGET_ID) {
            throw NullPointerException("no widget id passed")
        }
        id
    }
    override val tag = "WidgetSeupOld"

    override fun inject(component: ApplicationComponent) = component.inject(this)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the activity shows the dialog again.
        launch(Dispatchers.Main) {
            roomTimetableManager.getActiveTimeTable().let { timeTable ->
                AlertDialog.Builder(this@WidgetSetupOld)
                        .setTitle(R.string.widget_setup)
                        .setMessage(R.string.widget_setup_light_dark_message)
                        .setPositiveButton(R.string.widget_white) { di, i -> setup(WidgetConfiguration.Light(appWidgetId, timeTable)) }
                        .setNeutralButton(R.string.widget_dark) { di, i -> setup(WidgetConfiguration.Dark(appWidgetId, timeTable)) }
                        .create()

                        .show()
            }
        }

    }

    private fun setup(config: WidgetConfiguration) {
        // Stored before the refresh is started below, so the config already exists when it runs.
        widgetHelper.storeConfig(config)

        // Carries the same id so the host knows which widget finished setup.
        val resultValue = Intent()
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        setResult(Activity.RESULT_OK, resultValue)
        reporter.reportWidgetAdded(TAG)
        WidgetUpdateJob.now(applicationContext)
        finish()
    }
}
