package formatting

import java.util.Locale

/** Grades as the exam list shows them: one decimal in the device's locale, e.g. 2.0 as "2.0". */
object GradeFormatter {
    fun format(grade: Number): String = String.format(Locale.getDefault(), "%.1f", grade.toDouble())
}
