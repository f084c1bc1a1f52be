package com.fenreno.timetable.app.base

/**
 * General app config
 */
object AppConfig {

    /**
     * Minimum character counts for user-entered passwords and names.
     */
    const val MIN_PASSWORD_LENGTH = 5

    const val MIN_NAME_LENGTH = 5
}
