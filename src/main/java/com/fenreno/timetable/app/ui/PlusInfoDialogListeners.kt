package com.fenreno.timetable.app.ui

import android.app.Activity
import android.content.DialogInterface

/**
 * "Tell me more" in the Plus dialog: opens PlusInfoActivity.
 */
class TellMeMoreClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        PlusInfoActivity.start(activity)
    }
}

/**
 * "Close" in the Plus dialog: dismisses it and, when [close] is set, finishes [activity] too.
 */
class CloseDialogListener(private val close: Boolean, private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (close) {
            activity.finish()
        }
    }
}
