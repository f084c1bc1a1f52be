/*
 * Logs every broadcast a widget receives, with its extras at verbose level, then hands it to the
 * platform's dispatch. On an update it also starts an immediate refresh through WidgetUpdateJob.
 * Each nested subclass only fixes the log tag, so one code path serves five widget kinds.
 */
package com.fenreno.timetable.app.ui.appwidget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob
import com.fenreno.utils.dumpBundle
import java.util.Arrays
import timber.log.Timber

/**
 * Base widget provider, logging received events and triggering a widget update on `onUpdate`.
 */
sealed class StundenplanAppwidgetProvider(private val tag: String) : AppWidgetProvider() {


    override fun onReceive(context: Context, intent: Intent) {
        Timber.tag(tag).d("onReceive")
        // Broadcasts without extras skip the dump entirely.
        intent.extras?.let {
            dumpBundle(it) {
                Timber.tag(tag).v(it)
            }
        }

        // Called after logging: the base class routes the intent to onUpdate and the other
        // callbacks.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Timber.tag(tag).d("onUpdate: widgets -> ${Arrays.toString(appWidgetIds)}")
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // The appWidgetIds are not forwarded; the job receives only the context.
        WidgetUpdateJob.now(context)
    }

    class AppwidgetProviderTasks : StundenplanAppwidgetProvider("AppWidgetProviderTasks")
    class AppwidgetProviderLessons : StundenplanAppwidgetProvider("AppWidgetProviderLessons")
    class AppwidgetProviderOld : StundenplanAppwidgetProvider("AppWidgetProviderOld")
    class AppwidgetProviderNow : StundenplanAppwidgetProvider("AppWidgetProviderNow")
    class AppwidgetProviderDashBoard : StundenplanAppwidgetProvider("AppWidgetProviderDashB")
}
