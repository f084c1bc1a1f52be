/*
 * Shows a date in a read-only outlined field and opens a Material date picker dialog when the
 * field is tapped; the picked day goes back through onDateChange. Dates move between LocalDate and
 * the picker's epoch millis at UTC in both directions, so the day does not shift with the device's
 * zone. The field only displays the date passed in, so it changes only after the caller updates
 * that value.
 */
package datepicker

import androidx.compose.foundation.clickable
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** A read-only field showing date; a tap opens a date picker whose choice goes to onDateChange. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerField(
    modifier: Modifier = Modifier,
    date: LocalDate,
    onDateChange: (LocalDate) -> Unit,
    label: String,
    dateFormatStyle: FormatStyle = FormatStyle.MEDIUM,
) {
    // Dialog visibility is kept with remember, so it survives recomposition but not a
    // configuration change such as rotation.
    var open by remember { mutableStateOf(false) }
    // enabled = false stops the field from taking focus or showing a keyboard, so the tap reaches
    // the clickable modifier; the empty onValueChange keeps the text unchanged.
    OutlinedTextField(
        value = date.format(DateTimeFormatter.ofLocalizedDate(dateFormatStyle)),
        onValueChange = {},
        readOnly = true,
        enabled = false,
        label = { Text(label) },
        modifier = modifier.clickable { open = true },
    )
    // The picker state exists only while the dialog is open, so each opening starts again from the
    // current date.
    if (open) {
        // The picker counts UTC midnight millis.
        val state = rememberDatePickerState(date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        // OK closes the dialog and calls onDateChange only when a day is selected; cancel or a tap
        // outside only close it.
        DatePickerDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(onClick = {
                    open = false
                    state.selectedDateMillis?.let { onDateChange(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()) }
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { open = false }) { Text(stringResource(android.R.string.cancel)) } },
        ) {
            DatePicker(state)
        }
    }
}
