/*
 * Refreshes every app widget and keeps itself running as a chain of unique one-time WorkManager
 * requests. doWork injects its dependencies, asks WidgetUpdater to update each of the five widget
 * types and adds up the counts returned. If that total is above zero, it queues the next run after
 * the user's refresh interval with APPEND. Otherwise it cancels the unique work and the chain
 * stops until now() is called again, by default with REPLACE.
 */
package com.fenreno.timetable.app.ui.appwidget.updater

import android.content.Context
import android.content.SharedPreferences

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.appwidget.widget.DashboardWidget
import com.fenreno.timetable.app.ui.appwidget.widget.LessonsWidget
import com.fenreno.timetable.app.ui.appwidget.widget.NowWidget
import com.fenreno.timetable.app.ui.appwidget.widget.RetroWidget
import com.fenreno.timetable.app.ui.appwidget.widget.TasksWidget
import com.fenreno.timetable.app.ui.appwidget.widget.WidgetViewCreator

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import timber.log.Timber

/**
 * Fires the update of appwidgets using WorkManager.
 */
class WidgetUpdateJob(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    @Inject
    lateinit var appService: AppService
    @Inject
    lateinit var dashboardWidget: DashboardWidget
    @Inject
    lateinit var lessonsWidget: LessonsWidget
    @Inject
    lateinit var nowWidget: NowWidget
    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var retroWidget: RetroWidget
    @Inject
    lateinit var tasksWidget: TasksWidget
    @Inject
    lateinit var widgetUpdater: WidgetUpdater


    override fun doWork(): Result {
        // We need this just for logging
        val count = runCount.incrementAndGet()
        Timber.d("$tag:  Running job, instance count: %d", count)

        // Must come before any injected field is read, since lateinit fields throw until they are
        // set.
        StundenplanApplication.component.inject(this)

        var numInstances = 0
        // for all widget types
        for (widgetViewCreator in listOf<WidgetViewCreator>(lessonsWidget, dashboardWidget, nowWidget, tasksWidget, retroWidget)) {
            numInstances += widgetUpdater.updateAll(widgetViewCreator)
        }

        if (numInstances > 0) {
            // schedule next only when there are widgets running
            scheduleNextOneTimeJob()
        } else {
            Timber.w("$tag: There are no widgets. Cancelling all jobs.")
            // No request is queued here, so this run is the last one until something calls now()
            // again.
            WorkManager.getInstance(applicationContext).cancelUniqueWork(WORK_NAME_ONE_TIME)
        }
        return Result.success()
    }

    private fun scheduleNextOneTimeJob() {
        val delaySeconds = updateIntervalSeconds
        Timber.d("$tag:  scheduling next one tim job to be in %ss", delaySeconds)
        // APPEND queues the next request behind the one still running, instead of replacing the
        // running worker.
        now(applicationContext, delaySeconds, ExistingWorkPolicy.APPEND)
    }

    private val updateIntervalSeconds: Long
        get() {

            val key = applicationContext.getString(R.string.pref_key_widget_update_frequency)
            // The interval is stored as a string. A missing or non-numeric value falls back to the
            // minimum.
            val stringDuration = preferences.getString(key, null)
            var durationMinutes = stringDuration?.toIntOrNull() ?: MINIMUM_DELAY_MINUTES
            // E.g. a stored "1" is rewritten to "2" and gives 120 seconds, while "15" passes
            // unchanged and gives 900 seconds.
            if (durationMinutes < MINIMUM_DELAY_MINUTES) {
                // enforce minimum
                preferences.edit()
                        .putString(key, MINIMUM_DELAY_MINUTES.toString())
                        .apply()
                durationMinutes = MINIMUM_DELAY_MINUTES
            }
            Timber.d("$tag: Next widget refresh will be in %d minutes", durationMinutes)
            return TimeUnit.MINUTES.toSeconds(durationMinutes.toLong())
        }

    companion object {
        private const val WORK_TAG = "widget"
        private const val MINIMUM_DELAY_MINUTES = 2
        private const val WORK_NAME_ONE_TIME = "work.widget-update.one-time"

        private val runCount = AtomicInteger()

        /**
         * Computed on each access, so log tags show the current run count.
         */
        private val tag: String
            get() = "WidgetUpdateJob_" + runCount.get()

        /**
         * Lets Java callers use the default arguments through generated overloads.
         */
        @JvmOverloads
        fun now(
            context: Context,
            delaySeconds: Long = 5L,
            existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
        ) {
            Timber.tag(tag).d("now($delaySeconds)")
            val instance = WorkManager.getInstance(context)
            // get() blocks the caller until the query finishes. The result is only used for
            // logging.
            val list = instance.getWorkInfosForUniqueWork(WORK_NAME_ONE_TIME).get()
            Timber.tag(tag).d("Got ${list.size} work info")
            val undone = list.filter { !it.state.isFinished }
            Timber.tag(tag).d("Got ${undone.size} undone work")
            val builder = OneTimeWorkRequest.Builder(WidgetUpdateJob::class.java)
            builder.addTag(WORK_TAG)
            // A delay of zero or less leaves the request with no initial delay, so it runs as soon
            // as WorkManager allows.
            if (delaySeconds > 0) {
                builder.setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            }
            val oneTimeWorkRequest = builder.build()

            // The shared unique name keeps a single chain. REPLACE cancels any unfinished request
            // and starts fresh, while APPEND from doWork adds to the chain.
            instance.beginUniqueWork(WORK_NAME_ONE_TIME, existingWorkPolicy, oneTimeWorkRequest).enqueue()
        }
    }
}
