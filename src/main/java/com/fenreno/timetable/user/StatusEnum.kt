/*
 * Maps a status string to StatusEnum, ignoring case, and falls back to NONE for null or unknown
 * input.
 */
package com.fenreno.timetable.user

import timber.log.Timber

enum class StatusEnum {
    NONE, PUPIL, STUDENT, PARENT, TEACHER, OTHER;

    companion object {
        fun from(statusEnumString: String?): StatusEnum {
            return try {
                // Null returns NONE without logging; an unknown name throws, is logged, and also
                // gives NONE.
                valueOf(statusEnumString?.uppercase() ?: return NONE)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                NONE
            }
        }
    }
}
