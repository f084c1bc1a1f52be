package com.fenreno.timetable.app.ui.exams.list

import com.fenreno.database.entity.Exam

/** What the exam list shows: loading, nothing, a tab's exams, or the evaluation of the closed exams. */
sealed interface ExamListState {
    data object Loading : ExamListState

    data object Empty : ExamListState

    data class Content(val exams: List<Exam>) : ExamListState

    /** showGrades: the sum of the grades is shown too (for students). */
    data class Evaluation(val exams: List<Exam>, val showGrades: Boolean) : ExamListState

    /** Loaded, so exams can be added. */
    fun isAvailable(): Boolean = this !is Loading
}
