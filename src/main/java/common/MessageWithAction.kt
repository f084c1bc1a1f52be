/*
 * Lays out a centred column, full width with 16 dp padding, holding a title, an optional body line
 * and a button. The button passes its click straight to the caller's onAction.
 */
package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A message, an optional description below it, and a button that calls onAction. */
@Composable
fun MessageWithAction(message: String, description: String?, action: String, onAction: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        // A null description leaves the body line out entirely, so no empty line sits between the
        // title and the button.
        if (description != null) {
            Text(description, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
        // The 8 dp top padding keeps the button apart from the text above it.
        Button(onClick = onAction, modifier = Modifier.padding(top = 8.dp)) { Text(action) }
    }
}
