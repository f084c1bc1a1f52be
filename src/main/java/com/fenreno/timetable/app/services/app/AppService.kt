package com.fenreno.timetable.app.services.app

interface AppService {

    fun getFeatures(): AppFeatures

    fun isPlusVersion(): Boolean

    /** Whether Plus may be promoted: only outside the Plus version. */
    fun isPromoEnabled(): Boolean = !isPlusVersion()

    /** Whether the holiday download is offered: to every user, as the holiday list's school menu does. */
    fun isFeatureEnabled(): Boolean = true

    fun getPackageName(): String

    fun getAppVersionName(): String

    /**
     * Suspends so that implementations can do their I/O off the main thread.
     */
    suspend fun resetApp()

    fun isPastTrial(): Boolean
}
