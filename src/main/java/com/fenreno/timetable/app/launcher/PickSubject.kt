/*
 * Launches PickEntityActivity in its subject list mode and turns what it returns into the chosen
 * id, or null when the pick ends without RESULT_OK or without an intent. The input is unused.
 */
package com.fenreno.timetable.app.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.fenreno.timetable.app.base.activities.PickEntityActivity

class PickSubject : ActivityResultContract<Unit?, Long?>() {
    override fun createIntent(context: Context, input: Unit?): Intent {
        return Intent(context, PickEntityActivity::class.java).apply {
            putExtra(PickEntityActivity.KEY_LIST_TYPE, PickEntityActivity.KEY_SUBJECT_LIST)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Long? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // An OK result whose intent lacks this extra yields 0, not null.
            intent.getLongExtra("subject_id", 0)
        } else null
    }

}
