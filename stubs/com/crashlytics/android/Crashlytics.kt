// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics, not served here). Own code
// written from its callers: a non-fatal exception is logged through Timber at error level, so the
// app's planted trees (e.g. its crash-reporting tree) decide where it goes; nothing needs Firebase.
package com.crashlytics.android

import timber.log.Timber

object Crashlytics {

    @JvmStatic
    fun logException(throwable: Throwable) {
        Timber.tag("Crashlytics").e(throwable, "Non-fatal exception")
    }
}
