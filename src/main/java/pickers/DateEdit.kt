package pickers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenreno.timetable.R
import datepicker.DatePickerField
import java.time.LocalDate

/** The date field of an editor: a tap opens a date picker. */
@Composable
fun DateEdit(modifier: Modifier = Modifier, date: LocalDate, onDateChange: (LocalDate) -> Unit) {
    DatePickerField(modifier, date, onDateChange, stringResource(R.string.date))
}
