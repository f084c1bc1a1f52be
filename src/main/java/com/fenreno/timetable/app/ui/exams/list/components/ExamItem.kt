/*
 * Draws one exam as a card. The text column holds the subject, the short date, the type and group,
 * and the weight. To its right come the grade or a dash, then the edit and delete buttons. The
 * card tap and the two icon taps each call their own callback.
 */
package com.fenreno.timetable.app.ui.exams.list.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenreno.database.entity.Exam
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.exams.list.ExamStatistics
import com.fenreno.timetable.misc.DateFormats
import formatting.GradeFormatter
import grading.ExamCategory

/**
 * One exam: subject, date, type and group, the weight when it isn't 1, and the grade once graded
 * ("-" without grade). Tapping the card calls onCardClick; the icons edit (onClick) and delete.
 */
@Composable
fun ExamItem(
    exam: Exam,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onCardClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card's padding is added to the caller's modifier, so outer spacing the caller sets is
    // kept.
    Card(onClick = onCardClick, modifier = modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
        Row(modifier = Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width left over, which pushes the grade and
            // icons to the end of the row.
            Column(modifier = Modifier.weight(1f).padding(vertical = 8.dp)) {
                // A missing subject name shows as an empty title instead of failing.
                Text(exam.subject.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
                Text(exam.date.format(DateFormats.shortDate()), style = MaterialTheme.typography.bodyMedium)
                // Only the names that are present are joined. With no type and no group the string
                // is empty and no line is drawn.
                val details = listOfNotNull(exam.examType?.name, exam.examGroup?.name).joinToString(" • ")
                if (details.isNotEmpty()) Text(details, style = MaterialTheme.typography.bodySmall)
                // The weight is shown only when it is not exactly 1. For example, weight 1.5 shows
                // as "1.5" and weight 2 as "2" through ExamStatistics.label.
                if (exam.weight != 1f) {
                    Text(stringResource(R.string.weight_x, ExamStatistics.label(exam)), style = MaterialTheme.typography.bodySmall)
                }
            }
            // Closed categories show their formatted grade and WithoutGrade shows "-". Any other
            // category, such as Ungraded, leaves this slot empty.
            when (val category = exam.category) {
                is ExamCategory.Closed -> Text(GradeFormatter.format(category.grade), style = MaterialTheme.typography.titleLarge)
                is ExamCategory.WithoutGrade -> Text("-", style = MaterialTheme.typography.titleLarge)
                else -> Unit
            }
            IconButton(onClick = onClick) { SimpleIcon(R.drawable.ic_edit, Modifier.size(20.dp)) }
            IconButton(onClick = onDelete) { SimpleIcon(R.drawable.ic_delete, Modifier.size(20.dp)) }
        }
    }
}
