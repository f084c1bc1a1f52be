/*
 * Shows a task's name as the title and its description as the text, each falling back to an empty
 * string when null. Close only dismisses; delete and edit dismiss first and then pass the task on,
 * so the dialog is gone before the caller reacts.
 */
package com.fenreno.timetable.app.ui.tasks.list.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenreno.database.room.RoomTask as Task
import com.fenreno.timetable.R

/** A task's name and description, with edit and delete; each button also closes the dialog. */
@Composable
fun TaskDetailsDialog(
    task: Task,
    onDismiss: () -> Unit,
    onEditClicked: (Task) -> Unit,
    onDeleteRequested: (Task) -> Unit,
) {
    // Tapping outside goes through onDismissRequest, and neither the edit nor the delete callback
    // fires.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(task.name.orEmpty()) },
        text = { Text(task.description.orEmpty()) },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
        },
        dismissButton = {
            Row {
                TextButton(onClick = { onDismiss(); onDeleteRequested(task) }) { Text(stringResource(R.string.delete)) }
                TextButton(onClick = { onDismiss(); onEditClicked(task) }) { Text(stringResource(R.string.edit)) }
            }
        },
    )
}
