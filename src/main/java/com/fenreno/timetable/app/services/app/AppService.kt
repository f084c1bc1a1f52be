package com.fenreno.timetable.app.services.app

interface AppService {

    fun getFeatures(): AppFeatures

    fun isPlusVersion(): Boolean

    fun getPackageName(): String

    fun getAppVersionName(): String

    /**
     * Suspends so that implementations can do their I/O off the main thread.
     */
    suspend fun restApp()

    fun isPastTrial(): Boolean
}
