/*
 * Renders an exam's details as a dialog: the title row holds the subject name, an optional grade
 * badge and a close icon, and the body holds a countdown card, the detail rows and the action
 * buttons. ExamDetailDialog builds three ActionItems whose clicks pass the exam to the caller's
 * onEdit, onAddToCalendar and onDelete, then hands them to ActionsGrid. ExamDetailsSection reads
 * the Exam's fields and lays each one out through InfoRow. No state is held here, and closing the
 * dialog and every action go back to the caller through the callbacks.
 */
package com.fenreno.timetable.app.ui.exams.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenreno.timetable.R
import com.fenreno.timetable.misc.DateFormats
import com.fenreno.database.entity.Exam
import formatting.FormattedText
import grading.formatGrade
import grading.ExamCategory
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Dialog showing the details of an exam together with buttons
 * to edit it, add it to the calendar or delete it.
 */
@Composable
fun ExamDetailDialog(
    exam: Exam,
    onDismissRequest: () -> Unit,
    onEdit: (Exam) -> Unit,
    onDelete: (Exam) -> Unit,
    onAddToCalendar: (Exam) -> Unit,
    modifier: Modifier = Modifier
) {
    // The labels come from stringResource, which can only be read in composable scope, so they are
    // resolved here before going into each ActionItem. The list is rebuilt on every recomposition.
    // Edit is flagged primary and Delete destructive, and ActionsGrid turns those flags into
    // tinted colors.
    val actions = listOf(
        ActionItem(
            label = stringResource(R.string.edit),
            icon = {
                SimpleIcon(
                    drawableRes = R.drawable.ic_edit, modifier = Modifier.size(20.dp)
                )
            },
            onClick = { onEdit(exam) },
            isPrimary = true
        ),
        ActionItem(
            label = stringResource(R.string.calendar),
            icon = {
                SimpleIcon(
                    drawableRes = R.drawable.ic_calendar, modifier = Modifier.size(20.dp)
                )
            },
            onClick = { onAddToCalendar(exam) }
        ),
        ActionItem(
            label = stringResource(R.string.delete),
            icon = {
                SimpleIcon(
                    drawableRes = R.drawable.ic_delete, modifier = Modifier.size(20.dp)
                )
            },
            onClick = { onDelete(exam) },
            isDestructive = true
        )
    )

    // Both confirmButton and dismissButton are empty, so the dialog has no footer buttons. It
    // closes through the title's close icon or through onDismissRequest, which AlertDialog calls
    // on back press or an outside tap, and the actions sit in the text slot instead.
    AlertDialog(onDismissRequest = onDismissRequest, confirmButton = {
    }, modifier = modifier, dismissButton = {
    }, title = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name only the width left after the badge and close icon, so a
            // long name is cut to one ellipsized line instead of pushing them out. The subject
            // name must be non-null, because the !! throws otherwise.
            Text(
                text = exam.subject.name!!,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge
            )
            // The category is copied into a local val so that the is-check smart-casts it and
            // status.grade can be read below.
            val status = exam.category
            if (status is ExamCategory.Graded) {
                // Grade badge
                Card(
                    modifier = Modifier.padding(start = 8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer
                    )
                ) {
                    // The badge appears only for a Graded category. With any other category,
                    // nothing sits between the name and the close icon.
                    Text(
                        text = formatGrade(status.grade),
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            // This uses the same callback as the dialog's own dismissal, so the close icon and an
            // outside tap behave alike.
            IconButton(onClick = onDismissRequest) {
                SimpleIcon(drawableRes = R.drawable.ic_close)
            }
        }
    }, text = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only a positive count shows the card, and 0 or below hides it. For example, days = 3
            // shows "3 days left until exam".
            val days = exam.until().days
            if (days > 0) {
                OutlinedCard(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = days.toString() + " days left until exam",
                        modifier = Modifier.padding(16.dp).fillMaxWidth(),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center
                    )
                }
            }
            ExamDetailsSection(exam = exam)
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            Text(
                text = stringResource(R.string.exam_actions),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge
            )
            ActionsGrid(actions = actions)
        }
    })
}

/**
 * Vertical list of action buttons; destructive and primary actions get a tinted content color.
 */
@Composable
private fun ActionsGrid(
    actions: List<ActionItem>, modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One OutlinedButton is made per ActionItem, in list order: Edit, Calendar, Delete.
        items(actions) { action ->
            OutlinedButton(
                onClick = action.onClick, colors = when {
                    // isDestructive is tested before isPrimary, so an item with both flags gets
                    // the error color. An item with neither flag keeps the default outlined
                    // colors.
                    action.isDestructive -> ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.error
                    )
                    action.isPrimary -> ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.primary
                    )
                    else -> ButtonDefaults.outlinedButtonColors()
                }
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is a composable lambda drawn 4.dp before the label. The label may
                    // wrap to two lines before it is ellipsized.
                    action.icon()
                    Text(
                        text = action.label, overflow = TextOverflow.Ellipsis, maxLines = 2
                    )
                }
            }
        }
    }
}

/**
 * Date and time are always shown. Type and group are shown only when non-null, and the note only
 * when it is non-null and non-empty. A present type or group whose name is null throws at its !!.
 */
@Composable
private fun ExamDetailsSection(
    exam: Exam
) {
    // Both date and time come from exam.date. The time uses the locale's SHORT style, e.g. 14:30
    // in many locales or 2:30 PM in US English.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Date
        InfoRow(
            label = stringResource(R.string.date),
            value = exam.date.format(DateFormats.shortDate())
        )

        // Time
        InfoRow(
            label = stringResource(R.string.time),
            value = exam.date.toLocalTime().format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
        )

        // Exam type if available
        exam.examType?.let { type ->
            InfoRow(
                label = stringResource(R.string.type), value = type.name!!
            )
        }

        // Exam group if available
        exam.examGroup?.let { group ->
            InfoRow(
                label = stringResource(R.string.examGroup), value = group.name!!
            )
        }

        // Note if available
        exam.note?.takeIf { it.isNotEmpty() }?.let { note ->
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            // A divider and this label are drawn only together with a note. An empty note is
            // treated like a missing one, but a whitespace-only note is still shown.
            Text(
                text = stringResource(R.string.note),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The note text and its links are both drawn in the primary color, at ExtraLight
            // weight, with 2.dp between paragraphs.
            FormattedText(
                note,
                MaterialTheme.typography.bodyMedium,
                MaterialTheme.colorScheme.primary,
                FontWeight.ExtraLight,
                linkColor = MaterialTheme.colorScheme.primary,
                paragraphSpacing = 2.dp
            )
        }
    }
}

/**
 * Label and value for one detail line. SpaceBetween pushes the muted label to the left edge and
 * the extra-bold value to the right, and Top alignment keeps their first lines level if either one
 * wraps.
 */
@Composable
private fun InfoRow(
    label: String, value: String, modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.ExtraBold
        )
    }
}
