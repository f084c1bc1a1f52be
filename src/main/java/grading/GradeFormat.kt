package grading

import formatting.GradeFormatter

/** A grade as text, in the same form as the exam list's. */
fun formatGrade(grade: Double): String = GradeFormatter.format(grade)
