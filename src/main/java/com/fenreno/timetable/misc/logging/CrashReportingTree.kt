/*
 * Timber tree that copies every log line into Crashlytics, recording throwables logged at ERROR as
 * exception reports; it also supplies a coroutine exception handler that logs through Timber.
 */
package com.fenreno.timetable.misc.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * A tree which logs important information for crash reporting.
 */
object CrashReportingTree : Timber.Tree() {

    /**
     * A coroutine exception handler
     */
    val timberExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable, "Uncaught exception!!!")
        // Rethrowing after logging means the handler does not swallow the failure.
        throw throwable
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        FirebaseCrashlytics.getInstance().apply {
            // Every message is added whatever its priority, prefixed by the tag, which prints as
            // null when absent.
            log("$tag: $message")
            if (t != null) {
                if (priority == Log.ERROR) {
                    recordException(t)
                } else {
                    // A throwable at a lower priority, e.g. Timber.w(e), only adds its toString as
                    // a log line.
                    log(t.toString())
                }
            }
        }
    }
}
