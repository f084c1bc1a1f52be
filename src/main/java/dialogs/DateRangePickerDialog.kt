/*
 * Wraps a Material 3 date range picker in a dialog and converts between the picker's epoch
 * milliseconds and LocalDate in both directions. The initial range is turned into milliseconds
 * once, when the picker state is created. The chosen range goes back to the caller only through
 * onConfirm.
 */
package dialogs

import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dates.DateRange
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** Picks a range of days, starting from initial; OK is enabled once both ends are chosen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateRangePickerDialog(initial: DateRange, onConfirm: (DateRange) -> Unit, onDismiss: () -> Unit) {
    // The picker counts UTC midnight millis.
    fun LocalDate.millis() = atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    // This reads the milliseconds back in UTC, matching millis() above, so a day survives the
    // round trip unchanged in any device time zone.
    fun Long.date() = Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate()
    // The state is remembered without keys, so a later change to initial does not reset a picker
    // that is already shown.
    val state = rememberDateRangePickerState(initial.start.millis(), initial.end.millis())
    // Both ends are read on every recomposition; each is null until the user has chosen it, and
    // the end becomes null again when a new start is tapped.
    val start = state.selectedStartDateMillis
    val end = state.selectedEndDateMillis
    // The enabled flag on OK needs both ends to be non-null; that flag is all that keeps the !! in
    // onConfirm from being reached while a value is still null.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(DateRange(start!!.date(), end!!.date())) }, enabled = start != null && end != null) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    ) {
        DateRangePicker(state)
    }
}
