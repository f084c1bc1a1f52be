/*
 * Shows an error text in the theme's error colour above a filled retry button. Both are centred in
 * a full-width column. The button only calls onRetry, so what gets reloaded, and when this view is
 * replaced, is up to the caller.
 */
package messages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenreno.timetable.R

/** An error message with a button that tries again. */
@Composable
fun ErrorWithRetry(message: String, onRetry: () -> Unit) {
    // The column takes the full width with 24dp padding on every side and centres its children
    // horizontally.
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // TextAlign.Center also centres each wrapped line of a long message, not just the text
        // block.
        Text(message, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        // The 16dp top padding keeps the button apart from the message.
        Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.retry)) }
    }
}
