/*
 * Shows a yes/no dialog, titled with the subject name, that asks whether the exam should be added
 * to the calendar.
 */
package com.fenreno.timetable.app.ui.exams.edit

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenreno.timetable.R

/** Asks whether the saved exam goes to the calendar: onDismiss answers no, onConfirm yes. */
@Composable
fun SendToCalendarDialog(subjectName: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Tapping outside the dialog or pressing back goes to onDismiss as well, so these count as a
    // "no".
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(subjectName) },
        text = { Text(stringResource(R.string.exam_ask_add_to_calendar)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.yes)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.no)) } },
    )
}
