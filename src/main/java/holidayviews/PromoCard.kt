/*
 * Draws a dismissable card that offers the holiday download. The card never reads visible itself,
 * so the caller must check it to hide the card.
 */
package holidayviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenreno.timetable.R

/**
 * Offers the holiday download of the user's school. Closing sets [visible] to false; the button
 * calls [onClick].
 */
@Composable
fun PromoCard(visible: MutableState<Boolean>, onClick: () -> Unit) {
    // The outer padding spaces the card from its surroundings, and the inner padding spaces its
    // contents from the card's edge.
    Card(modifier = Modifier.padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Closing only writes false into the shared state, and nothing here removes the card.
            IconButton(onClick = { visible.value = false }, modifier = Modifier.align(Alignment.End)) {
                // The close icon uses the cancel string as its spoken label.
                Icon(Icons.Default.Close, contentDescription = stringResource(R.string.cancel))
            }
            Text(stringResource(R.string.download_holidays), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.holiday_database_notification), style = MaterialTheme.typography.bodyMedium)
            // The main button calls onClick and leaves visible unchanged.
            TextButton(onClick = onClick, modifier = Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.show_my_school))
            }
        }
    }
}
