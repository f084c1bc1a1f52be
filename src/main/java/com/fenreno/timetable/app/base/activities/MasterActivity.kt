/*
 * Gives every activity a coroutine scope tied to its lifecycle and injects the application
 * component before the framework's onCreate runs. Two supervisor jobs back the scope. One is
 * created in onCreate, or again in onStart after a stop, and is cancelled in onStop. The other is
 * created in each onResume and cancelled in onPause. activeJob points at whichever is current.
 * Coroutines run on Dispatchers.Default and report failures to the crash-reporting handler.
 */
package com.fenreno.timetable.app.base.activities

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.misc.logging.CrashReportingTree
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

/**
 * Basic implementation of AppCompatActivity.
 */
abstract class MasterActivity : AppCompatActivity(), CoroutineScope {

    /**
     * This job is held while the activity exists.
     *
     * [onCreate] to [onStop] <- not available in the background
     */
    private lateinit var onCreateJob: Job

    /**
     * This job is held while the activity runs in foreground.
     *
     * [onResume] to [onPause]
     */
    private lateinit var onResumeJob: Job

    /**
     * The job the scope hands out right now; as a supervisor, one failing child does not cancel
     * its siblings.
     */
    private lateinit var activeJob: Job

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateJob = SupervisorJob()
        activeJob = onCreateJob
        inject(StundenplanApplication.component)
        debugLog("onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        onResumeJob = SupervisorJob()
        activeJob = onResumeJob
        debugLog("onResume")
        super.onResume()
    }

    override fun onPause() {
        debugLog("onPause")
        super.onPause()
        activeJob  = onCreateJob
        onResumeJob.cancel()
        activeJob = onCreateJob
    }

    override fun onStart() {
        // onStop cancelled the create job, so returning from the background needs a fresh job
        // before the scope is used again.
        if (onCreateJob.isCancelled) {
            onCreateJob = SupervisorJob()
            activeJob = onCreateJob
        }
        super.onStart()
    }

    override fun onStop() {
        debugLog("onStop")
        super.onStop()
        onCreateJob.cancel()
    }

    @CallSuper
    protected open fun debugLog(message: String) {
        @Suppress("DEPRECATION")
        Timber.tag(tag)
        Timber.d(message)
    }

    abstract val tag: String

    abstract fun inject(component: ApplicationComponent)

    // COROUTINES

    override val coroutineContext: CoroutineContext
        get() = this.let {
            // After onStop, activeJob is the cancelled create job, so launching then fails here
            // instead of starting in a dead scope.
            if (activeJob.isCancelled) {
                throw IllegalArgumentException("$tag job is not active")
            }
            Dispatchers.Default + activeJob + CrashReportingTree.timberExceptionHandler
        }
}
