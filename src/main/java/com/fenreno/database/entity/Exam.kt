/*
 * Wraps a stored exam row together with its related timetable, subject, type and group, and
 * exposes the exam's fields with defaults filled in.
 */
package com.fenreno.database.entity

import com.fenreno.database.room.RoomExam
import com.fenreno.database.room.RoomExamGroup
import com.fenreno.database.room.RoomExamType
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomTimetable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period

data class Exam(
        internal val roomExam: RoomExam,
        val timetable: RoomTimetable?,
        val subject: RoomSubject,
        val examType: RoomExamType?,
        val examGroup: RoomExamGroup?
) {
    /**
     * Throws if the exam row has no local id yet.
     */
    val localId: Long = roomExam.localId!!
    /**
     * A null exam name falls back to the subject name, which must not be null.
     */
    val name: String = roomExam.name ?: subject.name!!
    val grade: Float? = roomExam.grade
    /**
     * An exam without a weight counts as weight 1.
     */
    val weight: Float = roomExam.weight ?: 1f
    val isWithoutGrade: Boolean = roomExam.isWithoutGrade
    val note: String? = roomExam.note
    val date: LocalDateTime = roomExam.localDateTime

    /**
     * Counts from today to the exam date: today March 1 and exam March 15 give 14 days; past exams
     * give a negative period.
     */
    fun until(): Period {
        return Period.between(LocalDate.now(), date.toLocalDate())
    }
}
