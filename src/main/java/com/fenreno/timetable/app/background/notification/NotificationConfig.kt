package com.fenreno.timetable.app.background.notification

import com.fenreno.database.entity.Exam
import java.time.LocalTime

/**
 * Ids within a group must stay distinct. A notification posted with an id already in use replaces
 * the earlier one.
 */
internal object NotificationConfig {
    // various notification ids
    internal const val NOTIFICATION_SOUND_MUTED_ID = 1 // ongoing notification that is shown when sound is muted
    internal const val NOTIFICATION_EXAM_APPROACHING_ID = 2
    internal const val NOTIFICATION_Task_APPROACHING_ID = 3
    internal const val NOTIFICATION_LESSON = 4
    // various notification channel ids
    internal const val NOTIFICATION_CHANNEL_LESSON = "lessons"
    internal const val NOTIFICATION_CHANNEL_EXAMS = "exams"
    internal const val NOTIFICATION_CHANNEL_TASKS = "tasks"
    internal const val NOTIFICATION_CHANNEL_ACTIVE_LESSON = "active_lesson"

    internal const val PREFERENCES_NAME = "ServicePreferences"

    internal const val LESSON_NOTIFICATION_BEFORE_START_MINUTES_DEFAULT = 3L
    internal const val LESSON_NOTIFICATION_BEFORE_END_MINUTES_DEFAULT = 3L

    internal const val TASK_NOTIFY_DAYS_ADVANCE = 1L

    /**
     * Days before an exam on which to notify.
     */
    internal val EXAM_NOTIFY_DAYS_ADVANCE = intArrayOf(1, 3, 7)

    /**
     * No notifications outside of this time range.
     */
    internal val DONT_NOTIFY_BEFORE = LocalTime.of(7, 0)
    internal val DONT_NOTIFY_AFTER = LocalTime.of(20, 0)

    /**
     * An exam with localId 5 maps to "exam_5_last_shown".
     */
    internal val EXAM_LAST_NOTIFIED_PREFS_KEY: (Exam) -> String = { exam -> "exam_${exam.localId}_last_shown" }


    // service refresh times in minutes
    internal const val REFRESH_MIN_NO_LESSONS = 20
    internal const val REFRESH_MIN_BEVOR_LESSONEND = 5
    internal const val REFRESH_MIN_BETWEEN_LESSONS = 15
    internal const val REFRESH_MIN_AFTER_LESSONEND = 1
    internal const val REFRESH_MIN_BEVOR_LESSONBEGIN = 3
    internal const val REFRESH_MIN_AFTER_LESSONBEGIN = 1
}
