/*
 * Centres a picture, a title and a subtitle in the full available area, as the placeholder for a
 * list with nothing to show. Callers can adjust the outer column through modifier.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Shown in place of an empty list: a picture, a title and a subtitle, centred. */
@Composable
fun EmptyState(modifier: Modifier = Modifier, image: Painter, title: String, subtitle: String) {
    // The caller's modifier comes first in the chain, so anything it sets acts outside fillMaxSize
    // and the 32 dp padding added here.
    Column(
        modifier = modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    ) {
        // Without a content description the picture is decorative, and the title and subtitle
        // describe the empty state.
        Image(painter = image, contentDescription = null, modifier = Modifier.size(96.dp))
        Text(title, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
    }
}
