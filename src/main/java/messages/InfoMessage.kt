/*
 * Shows a message in the bodyLarge style, centred in a full-width column. When actionText is
 * given, a text button that calls onAction sits under it. onAction defaults to a no-op, so callers
 * that only show text pass just the message.
 */
package messages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A message, and a button under it when [actionText] is given. */
@Composable
fun InfoMessage(message: String, actionText: String? = null, onAction: () -> Unit = {}) {
    // The layout matches ErrorWithRetry (full width, 24dp padding, centred), so the two can stand
    // in the same spot.
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        // Only null hides the button. An empty actionText still shows an empty button.
        if (actionText != null) {
            // The 8dp top padding keeps the button apart from the message.
            TextButton(onClick = onAction, modifier = Modifier.padding(top = 8.dp)) { Text(actionText) }
        }
    }
}
