package messagedialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

/** A message with an OK button; closing it hides it through [visible] and then calls [onDismiss]. */
@Composable
fun HolidayDialog(text: String, visible: MutableState<Boolean>, onDismiss: () -> Unit) {
    val close = { visible.value = false; onDismiss() }
    AlertDialog(
        onDismissRequest = close,
        text = { Text(text) },
        confirmButton = { TextButton(onClick = close) { Text(stringResource(android.R.string.ok)) } },
    )
}
