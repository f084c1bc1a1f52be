/*
 * Launches `DateSelectionActivity` in range mode, passing the start and end of the input pair as
 * epoch days. It turns the returned extras back into a `LocalDateRange`.
 */
package com.fenreno.timetable.app.launcher

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.fenreno.datetime.LocalDateRange
import com.fenreno.timetable.app.components.dialogs.DateSelectionActivity

import java.time.LocalDate

class PickDateRange : ActivityResultContract<Pair<LocalDate, LocalDate>, LocalDateRange?>() {

    override fun createIntent(context: Context, input: Pair<LocalDate, LocalDate>): Intent {
        return Intent(context, DateSelectionActivity::class.java).apply {
            putExtra(DateSelectionActivity.START_EPOCH_DAY, input.first.toEpochDay())
            putExtra(DateSelectionActivity.END_EPOCH_DAY, input.second.toEpochDay())
            putExtra(DateSelectionActivity.SINGLEDATE, false)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LocalDateRange? {
        // The result code is not checked. A range is returned whenever the returned intent has
        // extras, and null otherwise.
        val extras = intent?.extras
        if (extras != null) {
            // A missing key reads as 0, which `ofEpochDay` turns into 1970-01-01. For example, if
            // only the start is returned, the range ends on that date.
            val startDate = extras.getLong(DateSelectionActivity.START_EPOCH_DAY, 0)
            val endDate = extras.getLong(DateSelectionActivity.END_EPOCH_DAY, 0)
            return LocalDateRange(LocalDate.ofEpochDay(startDate), LocalDate.ofEpochDay(endDate))
        } else {
            return null
        }
    }
}
