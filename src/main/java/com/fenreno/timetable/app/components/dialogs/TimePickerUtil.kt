/*
 * Opens the system time picker preset to a given time, following the device's 12- or 24-hour
 * setting, and hands the chosen time to a callback.
 */
package com.fenreno.timetable.app.components.dialogs

import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import java.time.LocalTime

object TimePickerUtil {

    fun showDialog(context: Context, initialTime: LocalTime, onTimeSelected: (LocalTime) -> Unit) {
        TimePickerDialog(context, { _, hour, minute ->
            val time = LocalTime.of(hour, minute)
            // The picker yields only hour and minute, so 14:30 arrives as 14:30:00.
            onTimeSelected(time)
        },
                initialTime.hour,
                initialTime.minute,
                DateFormat.is24HourFormat(context)).show()
    }
}
