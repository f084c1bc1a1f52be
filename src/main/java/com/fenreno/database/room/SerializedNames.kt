/*
 * Holds string names as compile-time constants so callers share one spelling of each; Kotlin
 * inlines const values at every use site.
 */
package com.fenreno.database.room

object SerializedNames {
    const val TIMETABLE = "timetable"
    const val EXTRA = "extra"
    const val NAME = "name"

    const val GRADE = "grade"
    const val WEIGHT = "weight"
    const val WITHOUT_GRADE = "without_grade"
    const val DATE_TIMESTAMP = "date_timestamp"
    /**
     * Shares the value "type" with LESSON_TYPE, so the two constants are interchangeable wherever
     * both are used.
     */
    const val EXAM_TYPE = "type"
    const val EXAM_GROUP = "group"

    const val DATE_FROM_EPOCH_DAYS = "date_from_epoch_days"
    const val DATE_TO_EPOCH_DAYS = "date_to_epoch_days"

    const val LOCAL_ID = "local_id"
    const val GLOBAL_ID = "global_id"
    const val SUBJECT = "subject"
    const val NOTE = "note"
    const val DELETED = "deleted"
    const val MODIFIED_TIMESTAMP = "modified_timestamp"
    const val MAIL = "mail"

    const val LESSON_TYPE = "type"
    const val LESSON_TEACHER = "teacher"
    const val LESSON_LOCATION = "location"
    const val LESSON_LENGHT = "lesson_length"

    const val PRIORITY = "priority"
    const val IS_DONE = "done"
    const val DONE_DATE_EPOCH_DAYS = "done_epoch_days"
    const val DUE_DATE_UNTIL_EPOCH_DAYS = "due_until_epoch_days"
}
