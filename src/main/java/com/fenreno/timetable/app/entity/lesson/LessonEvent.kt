/*
 * Signals that a lesson begins or ends, and each subtype carries the lesson it refers to.
 */
package com.fenreno.timetable.app.entity.lesson

import com.fenreno.database.entity.Lesson

sealed class LessonEvent {
    abstract val lesson: Lesson

    data class Begin(override val lesson: Lesson) : LessonEvent()
    data class End(override val lesson: Lesson) : LessonEvent()
}
