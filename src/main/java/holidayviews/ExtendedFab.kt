/*
 * Stacks a labelled download button above a plain add button, and passes each click straight to
 * its own callback.
 */
package holidayviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenreno.timetable.R

/** Two floating buttons: download holidays and add a holiday by hand. */
@Composable
fun ExtendedFab(onImportClick: () -> Unit, onAddClick: () -> Unit) {
    // End alignment keeps the smaller add button flush with the right edge of the wider download
    // button, with 16 dp between them.
    Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // The icon has no content description, because the text next to it already names the
        // action.
        ExtendedFloatingActionButton(
            onClick = onImportClick,
            icon = { Icon(painterResource(R.drawable.ic_cloud_download_white_24dp), contentDescription = null) },
            text = { Text(stringResource(R.string.download_holidays)) },
        )
        // This is a plain round button that shows only the add icon.
        FloatingActionButton(onClick = onAddClick) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}
