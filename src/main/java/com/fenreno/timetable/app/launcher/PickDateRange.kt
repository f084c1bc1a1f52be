package com.fenreno.timetable.app.launcher

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.fenreno.datetime.LocalDateRange
import com.fenreno.timetable.app.components.dialogs.DateSelectionActivity

import java.time.LocalDate

/**
 * Both dates travel as epoch days in Long extras under the same keys the dialog returns.
 */
class PickDateRange : ActivityResultContract<Pair<LocalDate, LocalDate>, LocalDateRange?>() {

    override fun createIntent(context: Context, input: Pair<LocalDate, LocalDate>): Intent {
        return Intent(context, DateSelectionActivity::class.java).apply {
            putExtra("date.start.epoch.day", input.first.toEpochDay())
            putExtra("date.end.epoch.day", input.second.toEpochDay())
            putExtra("date.single", false)
        }
    }

    /**
     * Any result that carries extras gives a range, whatever the result code. A missing key reads
     * as epoch day 0, i.e. 1970-01-01.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LocalDateRange? {
        val extras = intent?.extras
        if (extras != null) {
            val startDate = extras.getLong("date.start.epoch.day", 0)
            val endDate = extras.getLong("date.end.epoch.day", 0)
            return LocalDateRange(LocalDate.ofEpochDay(startDate), LocalDate.ofEpochDay(endDate))
        } else {
            return null
        }
    }
}
