/*
 * Shows an error text in the error colour above a text-style retry button. Both are centred in a
 * full-width column with 16dp padding. The button hands control back through onRetry and changes
 * nothing itself.
 */
package status

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenreno.timetable.R

/** An error text with a retry button that calls onRetry. */
@Composable
fun ErrorMessage(message: String, onRetry: () -> Unit) {
    // 16dp padding makes this smaller than ErrorWithRetry's 24dp.
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, color = MaterialTheme.colorScheme.error)
        // A TextButton, not a filled Button, so the retry is shown as a plain text action.
        TextButton(onClick = onRetry) { Text(stringResource(R.string.retry)) }
    }
}
