package com.fenreno.timetable.user

/**
 * Interface for tracking the number of app starts.
 */
interface AppStartService {

    /**
     * Tracks that the app has been started.
     * Increments the app start counter.
     *
     * @return the new app start count
     */
    fun trackAppStart(): Long

    /**
     * Gets the current app start count.
     *
     * @return the number of times the app has been started
     */
    fun getAppStartCount(): Long

    /**
     * Whether addAppStartCount has already added a count since the last reset.
     */
    fun wasAppStartCountSynced(): Boolean

    /**
     * Adds the given count to the local counter; allowed once until reset.
     */
    fun addAppStartCount(count: Long)

    /**
     * Resets the app start counter.
     */
    suspend fun resetAppStartCount()
}
