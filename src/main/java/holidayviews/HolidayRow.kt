/*
 * Renders one holiday as a clickable, long-clickable column, using the same from–until string as
 * the details dialog.
 */
package holidayviews

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenreno.database.room.RoomHoliday
import com.fenreno.timetable.R

/** One saved holiday: its name and its first and last day; click and long click are the caller's. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HolidayRow(holiday: RoomHoliday, onClick: () -> Unit, onLongClick: () -> Unit) {
    // combinedClickable comes before padding, so the padded area reacts to touches too, and
    // fillMaxWidth makes the whole width react.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // A holiday with no name shows an empty title line.
        Text(holiday.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
        // The first and last days come already localised from the holiday and are put into the
        // from–until string resource.
        Text(
            stringResource(R.string.holidays_from_until, holiday.localizedFromString, holiday.localizedToString),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
