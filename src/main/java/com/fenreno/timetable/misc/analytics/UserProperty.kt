package com.fenreno.timetable.misc.analytics

/**
 * Suppresses the lint hint that these public constants could have narrower visibility.
 */
@SuppressWarnings("WeakerAccess")
object UserProperty {
    const val USER_AGE_GROUP = "user_age_group"
    const val USER_INSTITUTION = "user_institution"
    /**
     * The stored key is "language_code", without the "user_" prefix the neighbouring values use.
     */
    const val USER_LANGUAGE_CODE = "language_code"
    const val USER_STATUS = "user_status"
    const val USER_Name = "user_name"
    const val AUTO_MUTING_ENABLED = "settings_muting_enabled"

    /**
     * Whether cloud sync is enabled or not.
     */
    const val APP_CLOUD_SYNC_ENABLED = "app_cloud_sync_enabled"

    /**
     * Amount of times the app launched
     */
    const val APP_START_COUNT = "app_start_count"

    /**
     * Indicates whether the auto-backup is enabled.
     */
    const val APP_AUTO_BACKUP_ENABLED = "app_autobackup_enabled"

    const val TIMETABLE_COUNT = "timetable_count"
    const val SUBJECT_COUNT = "subject_count"
    const val LESSON_COUNT = "lesson_count"
    const val TASK_COUNT = "task_count"
    const val HOLIDAY_COUNT = "holiday_count"
}
