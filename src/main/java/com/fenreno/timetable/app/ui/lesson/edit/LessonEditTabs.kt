/*
 * Draws the two tabs of the lesson editor. Each tab collects its fields from StateFlows with the
 * lifecycle. Plain values, such as the name, weekday, date range and lesson week day, are written
 * straight back into their flows. Start, end and week type go through the view model's actions,
 * because they derive other values. The pickers are read-only fields that navigate to a selection
 * screen or open a time or date-range dialog. A remembered flag controls the date-range dialog.
 */
package com.fenreno.timetable.app.ui.lesson.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenreno.timetable.R
import com.fenreno.timetable.app.components.dialogs.TimePickerUtil
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.app.ui.lesson.edit.components.WeekdaySelector
import dates.DateRange
import dialogs.DateRangePickerDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Name, subject, teacher, room and lesson type; the four pickers are the selection screens, which hand back an id. */
@Composable
fun LessonEditDetailsTab(fields: LessonEditFields, navigate: (Any) -> Unit) {
    // Each edit writes to its flow, and the collected state recomposes the tab with the new value.
    val name by fields.nameFlow.collectAsStateWithLifecycle()
    val subject by fields.subjectFlow.collectAsStateWithLifecycle()
    val teacher by fields.teacherFlow.collectAsStateWithLifecycle()
    val location by fields.locationFlow.collectAsStateWithLifecycle()
    val lessonType by fields.lessonTypeFlow.collectAsStateWithLifecycle()
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Every keystroke goes straight into nameFlow. There is no separate local text state.
        OutlinedTextField(name, { fields.nameFlow.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.title)) })
        // The subject list opens in select mode and editable. The chosen subject comes back to
        // subjectFlow outside this tab.
        PickerField(stringResource(R.string.subject), subject?.name ?: stringResource(R.string.choose_subject)) {
            navigate(HolidayListArgs.ListSubjectsArgs(isSelectMode = true, isReadOnly = false))
        }
        // The teacher list opens for a single choice.
        PickerField(stringResource(R.string.teacher), teacher?.name ?: stringResource(R.string.choose_teacher)) {
            navigate(HolidayListArgs.TeacherSelectionArgs(multiSelect = false))
        }
        PickerField(stringResource(R.string.location), location?.name ?: stringResource(R.string.choose_location)) {
            navigate(HolidayListArgs.Grades(selectMode = true))
        }
        // The lesson type list opens for a single choice.
        PickerField(stringResource(R.string.create_new_lesson_type_title), lessonType?.name ?: stringResource(R.string.choose_lesson_type)) {
            navigate(HolidayListArgs.ListLessonTypeFragmentArgs(singleSelect = true))
        }
    }
}

/** Weekday, start and end, the week of an alternating timetable and an optional date range. */
@Composable
fun LessonEditScheduleTab(viewModel: LessonEditViewModel, navigate: (Any) -> Unit) {
    // TimePickerUtil needs a Context to show its dialog.
    val context = LocalContext.current
    val weekDay by viewModel.weekDayFlow.collectAsStateWithLifecycle()
    val timeRange by viewModel.timeRangeFlow.collectAsStateWithLifecycle()
    val weekMode by viewModel.weekModeState.collectAsStateWithLifecycle()
    val dateRange by viewModel.dateRangeFlow.collectAsStateWithLifecycle()
    // The date-range dialog flag is held by remember, so the dialog closes after a configuration
    // change.
    var pickRange by remember { mutableStateOf(false) }
    val timeFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The weekday is assigned to its flow directly. It needs no derived update.
        WeekdaySelector(selectedDay = weekDay, onDaySelected = { viewModel.weekDayFlow.value = it })
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The start goes through setStartTime, not a direct assignment to timeRangeFlow,
            // because LessonEditActions lists it among the edits that derive a value.
            PickerField(stringResource(R.string.global_start), timeRange.start.format(timeFormat)) {
                TimePickerUtil.showDialog(context, timeRange.start, viewModel::setStartTime)
            }
            // The end shown and edited is the span's endExclusive.
            PickerField(stringResource(R.string.global_end), timeRange.endExclusive.format(timeFormat)) {
                TimePickerUtil.showDialog(context, timeRange.endExclusive, viewModel::setEndTime)
            }
            // Week chips appear only when a week mode state exists and its mode has week types.
            // They are listed in sorted order, and the selected chip is the one equal to the
            // state's weekType.
            weekMode?.takeIf { it.weekMode.all.isNotEmpty() }?.let { state ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    state.weekMode.all.sorted().forEach { type ->
                        FilterChip(state.weekType == type, { viewModel.setWeekType(type) }, { Text(type.name) })
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Checking the box only opens the dialog. The box stays unchecked until a range is
                // confirmed. Unchecking sets the range to null at once.
                Checkbox(dateRange != null, { checked -> if (checked) pickRange = true else viewModel.dateRangeFlow.value = null })
                Text(stringResource(R.string.lesson_limit_validity))
            }
            dateRange?.let { range ->
                val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                // The range shows its start and end in the locale's medium date style. Tapping it
                // reopens the dialog.
                PickerField(stringResource(R.string.lesson_limit_validity), "${range.start.format(dateFormat)} – ${range.end.format(dateFormat)}") { pickRange = true }
            }
        }
    }
    if (pickRange) {
        // Without a range, the dialog starts at today and ends six months later. Confirm stores
        // the range and closes the dialog. Dismiss only closes it and leaves the old range in
        // place.
        DateRangePickerDialog(
            initial = dateRange ?: LocalDate.now().let { DateRange(it, it.plusMonths(6)) },
            onConfirm = { viewModel.dateRangeFlow.value = it; pickRange = false },
            onDismiss = { pickRange = false },
        )
    }
}

/** A read-only field that opens its picker when tapped. */
@Composable
private fun PickerField(label: String, value: String, onClick: () -> Unit) {
    // The field is disabled so it never takes focus or opens the keyboard, and a tap reaches the
    // clickable modifier instead. The no-op onValueChange means the shown value changes only
    // through value.
    OutlinedTextField(
        value = value,
        onValueChange = {},
        readOnly = true,
        enabled = false,
        label = { Text(label) },
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
    )
}
