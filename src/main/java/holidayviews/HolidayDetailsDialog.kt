/*
 * Offers three actions for one holiday in an alert dialog, with the holiday's name as the title
 * and its from–until text as the body.
 */
package holidayviews

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenreno.database.room.RoomHoliday
import com.fenreno.timetable.R

/** The actions on a long-pressed holiday: edit, share or delete it. */
@Composable
fun HolidayDetailsDialog(
    currentScreen: RoomHoliday,
    onDismissRequest: () -> Unit,
    onEdit: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
) {
    // None of the buttons call onDismissRequest, so the caller decides whether the dialog closes
    // after edit, share or delete. The dismiss slot holds two buttons, Delete followed by Share. A
    // holiday with no name gets an empty title.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(currentScreen.name.orEmpty()) },
        text = { Text(stringResource(R.string.holidays_from_until, currentScreen.localizedFromString, currentScreen.localizedToString)) },
        confirmButton = { TextButton(onClick = onEdit) { Text(stringResource(R.string.edit)) } },
        dismissButton = {
            TextButton(onClick = onDelete) { Text(stringResource(R.string.delete)) }
            TextButton(onClick = onShare) { Text(stringResource(R.string.share)) }
        },
    )
}
