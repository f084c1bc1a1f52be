/*
 * Holds the values of one exam being edited as an immutable data class, so changes are made by
 * copying. With no arguments it has no id, subject, timetable, type, group or grade, a weight of
 * 1, and the date and time at which the state was created.
 */
package com.fenreno.timetable.app.entity.exam.edit

import com.fenreno.database.room.RoomExamGroup
import com.fenreno.database.room.RoomExamType
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomTimetable
import java.time.LocalDateTime

data class ExamEditState(
    val examId: Long? = null,
    val subject: RoomSubject? = null,
    val timetable: RoomTimetable? = null,
    val examType: RoomExamType? = null,
    val examGroup: RoomExamGroup? = null,
    val dateTime: LocalDateTime = LocalDateTime.now(),
    val weight: Float = 1f,
    val grade: Float? = null,
    val isWithoutGrade: Boolean = false
)
