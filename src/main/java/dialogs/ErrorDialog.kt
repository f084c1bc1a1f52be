/*
 * Shows a message in an alert dialog, with no title or dismiss button.
 */
package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Shows an error message with an OK button. */
@Composable
fun ErrorDialog(message: String, onDismiss: () -> Unit) {
    // Both tapping OK and dismissing the dialog from outside call onDismiss; the dialog itself
    // keeps no state.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
    )
}
