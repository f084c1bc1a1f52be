/*
 * Shows a dialog titled with the lesson's name that lists three text buttons, Edit, Copy and
 * Delete, each bound to its own callback. A tap runs that callback first and onDismiss after it.
 * Hiding the dialog is left to the caller's onDismiss.
 */
package menu

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenreno.database.entity.Lesson
import com.fenreno.timetable.R

/** The context menu of a lesson: edit, copy or delete it; each choice closes the menu. */
@Composable
fun LessonItemCm(lesson: Lesson, onEdit: () -> Unit, onCopy: () -> Unit, onDelete: () -> Unit, onDismiss: () -> Unit) {
    // The confirm slot is empty. Apart from the buttons, onDismissRequest (back or a tap outside)
    // is the only way out, and it calls onDismiss without any action.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        title = { Text(lesson.name) },
        text = {
            Column {
                // Each string resource is paired with its callback, and the list order is the
                // button order.
                listOf(R.string.edit to onEdit, R.string.copy to onCopy, R.string.delete to onDelete).forEach { (label, action) ->
                    TextButton(onClick = { action(); onDismiss() }) { Text(stringResource(label)) }
                }
            }
        },
    )
}
