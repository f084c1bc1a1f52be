/*
 * Provides two helpers for the lesson day screen. One draws a card for an exam of the day. The
 * other picks a lesson's colour from its subject, with a lighter shade depending on its week
 * configuration for the given week mode.
 */
package com.fenreno.timetable.app.ui.lesson.day

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.Lesson
import com.fenreno.utilities.dateandtime.WeekMode
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** An exam of the day: its name, subject and time. */
@Composable
internal fun LessonDayExamItem(modifier: Modifier, exam: Exam) {
    Card(modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            // The exam's own name is the card title, and the subject follows on the line below.
            Text(exam.name, style = MaterialTheme.typography.titleSmall)
            // Only the time part of the exam's date is shown, in the locale's short style, after
            // the subject name and a middle dot.
            Text(
                "${exam.subject.name} · ${exam.date.toLocalTime().format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))}",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** The subject's colour, lighter for a lesson held only in some weeks of [weekMode]. */
internal fun Lesson.colorFor(weekMode: WeekMode): Color {
    // The subject's material colour is converted into a Compose Color.
    val color = Color(subject.materialColor.toColor())
    // A null intValue keeps the full colour. Any non-null value gives the same colour at 70%
    // alpha.
    return if (getWeekConfig(weekMode).intValue() == null) color else color.copy(alpha = 0.7f)
}
