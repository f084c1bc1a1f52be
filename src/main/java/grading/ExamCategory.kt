package grading

/**
 * How an exam counts: graded (closed, with its grade), marked as without grade (open), or not graded yet.
 * A weight of null means the default weight.
 */
sealed interface ExamCategory {
    sealed interface Closed : ExamCategory {
        val grade: Double
    }

    sealed interface Open : ExamCategory

    data class Graded(override val grade: Double, val weight: Double) : Closed

    data class WithoutGrade(val weight: Double?) : Open

    data class Ungraded(val weight: Double?) : ExamCategory
}
