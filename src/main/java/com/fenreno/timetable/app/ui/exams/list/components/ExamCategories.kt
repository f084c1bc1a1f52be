package com.fenreno.timetable.app.ui.exams.list.components

import com.fenreno.database.entity.Exam
import grading.ExamCategory

/** How the stored exam counts; the reverse of what the exam editor stores for a category. */
val Exam.category: ExamCategory
    get() = when {
        isWithoutGrade -> ExamCategory.WithoutGrade(weight.toDouble())
        grade != null && grade > 0 -> ExamCategory.Graded(grade.toDouble(), weight.toDouble())
        else -> ExamCategory.Ungraded(weight.toDouble())
    }
