/*
 * Centres an icon, a title and an explanation in all the space it is given, as the placeholder for
 * a list with nothing to show.
 */
package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The placeholder of an empty list: an icon, a title and an explaining line, centred. */
@Composable
fun NoContent(icon: Painter, title: String, text: String) {
    // spacedBy with CenterVertically puts 8 dp between the three children and centres the whole
    // stack vertically inside the full-size area, which has 32 dp of padding.
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes the icon decorative, so the title and text carry the
        // meaning for accessibility services.
        Icon(icon, contentDescription = null, modifier = Modifier.size(96.dp))
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(text, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
    }
}
