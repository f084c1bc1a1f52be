/*
 * Shows a name dialog only while visible, starting its text field from the entity's current name,
 * or from an empty string for a new entity. Save and delete call onDismiss before their own
 * callback, so the dialog closes first. The second button deletes an existing entity but only
 * cancels a new one.
 */
package com.fenreno.timetable.app.ui.selection

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.fenreno.database.entity.TimeTableEntity
import com.fenreno.timetable.R

/**
 * Names a new entity (entity == null) or renames or deletes an existing one. Each action closes
 * the dialog; a blank name is not saved.
 */
@Composable
internal fun <T : TimeTableEntity> EditNameDialog(
    visible: Boolean,
    entity: T?,
    onDismiss: () -> Unit,
    onSave: (String) -> Unit,
    onDelete: () -> Unit,
) {
    if (!visible) return
    // Keyed on entity, so opening the dialog for another entity restarts the text from that
    // entity's name instead of keeping the previous edit.
    var name by remember(entity) { mutableStateOf(entity?.name.orEmpty()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = { onDismiss(); onSave(name.trim()) }, enabled = name.isNotBlank()) {
                Text(stringResource(R.string.save))
            }
        },
        dismissButton = {
            if (entity != null) {
                TextButton(onClick = { onDismiss(); onDelete() }) { Text(stringResource(R.string.delete)) }
            } else {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
            }
        },
    )
}
