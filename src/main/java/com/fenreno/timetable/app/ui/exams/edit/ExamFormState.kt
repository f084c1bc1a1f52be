/*
 * Holds the fields of the exam editor as one immutable value. A new form starts ungraded with a
 * null weight, and each construction sets the time to the current moment. isValid asks for a
 * subject and nothing else. fromExam fills the form from a stored exam.
 */
package com.fenreno.timetable.app.ui.exams.edit

import com.fenreno.database.entity.Exam
import com.fenreno.database.room.RoomExamGroup
import com.fenreno.database.room.RoomExamType
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomTimetable
import com.fenreno.timetable.app.ui.exams.list.components.category
import grading.ExamCategory
import java.time.LocalDateTime

/** The exam form; examId is null for a new exam. */
data class ExamFormState(
    val examId: Long? = null,
    val timetable: RoomTimetable? = null,
    val subject: RoomSubject? = null,
    val time: LocalDateTime = LocalDateTime.now(),
    val type: RoomExamType? = null,
    val group: RoomExamGroup? = null,
    val category: ExamCategory = ExamCategory.Ungraded(weight = null),
) {
    /** An exam needs a subject to be saved. */
    val isValid: Boolean get() = subject != null

    companion object {
        /**
         * The category is derived through the Exam.category extension, so a stored grade of 0 or
         * below comes back as Ungraded, not as Graded.
         */
        fun fromExam(exam: Exam) = ExamFormState(
            examId = exam.localId,
            timetable = exam.timetable,
            subject = exam.subject,
            time = exam.date,
            type = exam.examType,
            group = exam.examGroup,
            category = exam.category,
        )
    }
}
