package com.fenreno.timetable.app.ui

import android.app.Activity
import android.view.View

/**
 * OK on the offline screen: closes the activity it was given.
 */
class OfflineOkClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
