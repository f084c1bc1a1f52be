/*
 * Launches `DateSelectionActivity` in single-date mode with the input date as an epoch day. It
 * returns the picked date and never returns null.
 */
package com.fenreno.timetable.app.launcher

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.fenreno.timetable.app.components.dialogs.DateSelectionActivity

import java.time.LocalDate

class PickSingleDate : ActivityResultContract<LocalDate, LocalDate>() {
    override fun createIntent(context: Context, input: LocalDate): Intent {
        val intent = Intent(context, DateSelectionActivity::class.java)
        intent.putExtra(DateSelectionActivity.START_EPOCH_DAY, input.toEpochDay())
        intent.putExtra(DateSelectionActivity.SINGLEDATE, true)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LocalDate {
        // A cancelled result, a missing intent or a missing extra all collapse to 0 here.
        val startDate = intent?.extras?.getLong(DateSelectionActivity.START_EPOCH_DAY, 0) ?: 0L
        // Only positive epoch days count as a pick. For 0 (1970-01-01), any earlier date or no
        // result, today's date is returned.
        return if (startDate > 0) {
            LocalDate.ofEpochDay(startDate)
        } else {
            LocalDate.now()
        }
    }
}
