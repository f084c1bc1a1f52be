/*
 * Shows the given time in a read-only, disabled text field and keeps a remembered flag that a tap
 * on the field sets. While the flag is set, an AlertDialog holds a Material 3 TimePicker. OK
 * clears the flag and passes the picked hour and minute to onTimeChange. Cancel or a dismissal
 * only clears the flag. The field always shows the time passed in, so it only changes once the
 * caller stores the new value and recomposes with it.
 */
package pickers

import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenreno.timetable.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** A read-only field showing time; a tap opens a time picker whose choice goes to onTimeChange. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeEdit(modifier: Modifier = Modifier, time: LocalTime, onTimeChange: (LocalTime) -> Unit) {
    // false means no dialog. The value survives recomposition but not leaving the composition.
    var open by remember { mutableStateOf(false) }
    // The text comes from a short localized format in the default locale, for example 14:05 shows
    // as "2:05 PM" in a US locale. Read-only and disabled, the field only displays. Taps reach the
    // clickable modifier, which opens the dialog.
    OutlinedTextField(
        value = time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)),
        onValueChange = {},
        readOnly = true,
        enabled = false,
        label = { Text(stringResource(R.string.time)) },
        modifier = modifier.clickable { open = true },
    )
    // The picker state is created inside this branch, so it only exists while the dialog is shown.
    if (open) {
        // The state starts at the current hour and minute. The device's 24-hour setting picks the
        // clock style. Closing drops the state, so reopening after Cancel starts again from time.
        val state = rememberTimePickerState(time.hour, time.minute, DateFormat.is24HourFormat(LocalContext.current))
        // OK builds the result with LocalTime.of(hour, minute), so seconds are always zero. For
        // example, 09:30 picked gives 09:30:00.
        AlertDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(onClick = {
                    open = false
                    onTimeChange(LocalTime.of(state.hour, state.minute))
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { TextButton(onClick = { open = false }) { Text(stringResource(android.R.string.cancel)) } },
            text = { TimePicker(state) },
        )
    }
}
