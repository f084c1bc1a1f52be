/*
 * Draws a full-width banner in the theme's secondary container colour. It shows a Plus title and,
 * unless it is compact, a line explaining Plus, with both strings taken from resources.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenreno.timetable.R

/** A banner along the bottom edge telling what Plus adds; [compact] leaves out that explanation. */
@Composable
fun BottomBanner(compact: Boolean) {
    Surface(color = MaterialTheme.colorScheme.secondaryContainer, modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(stringResource(R.string.timetable_deluxe_plus), style = MaterialTheme.typography.titleSmall)
            // With compact set to true only the title line remains, so the banner is shorter.
            if (!compact) {
                Text(stringResource(R.string.plus_info_message), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
