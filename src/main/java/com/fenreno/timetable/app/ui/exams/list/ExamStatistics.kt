package com.fenreno.timetable.app.ui.exams.list

import com.fenreno.database.entity.Exam
import com.fenreno.timetable.app.ui.exams.list.components.category
import grading.ExamCategory
import java.text.DecimalFormat

/** Figures of the evaluation: the weighted average of graded exams and an exam's weight label. */
object ExamStatistics {

    /**
     * Weighted by each exam's weight, as the exam score does: grade 2.0 at weight 1 and 3.0 at weight 2
     * give 8 / 3. Null while no graded exam with a weight above 0 is listed.
     */
    fun average(exams: List<Exam>): Double? {
        val graded = exams.filter { it.category is ExamCategory.Closed && it.weight > 0 }
        val weightSum = graded.sumOf { it.weight.toDouble() }
        if (weightSum == 0.0) return null
        return graded.sumOf { (it.category as ExamCategory.Closed).grade * it.weight } / weightSum
    }

    /** The weight, e.g. 1.5 as "1.5" and 2.0 as "2". */
    fun label(exam: Exam): String = DecimalFormat("##0.#").format(exam.weight)
}
