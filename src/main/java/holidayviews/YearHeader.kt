/*
 * Shows a year as a heading in the primary colour, with more space above it than below.
 */
package holidayviews

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The heading above the holidays that start in [year]. */
@Composable
fun YearHeader(year: Int) {
    // toString gives plain digits with no grouping separator.
    Text(
        text = year.toString(),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
    )
}
