/*
 * Builds the PendingIntent that opens StartScreenActivity; request code 0 and FLAG_UPDATE_CURRENT
 * make repeated calls share one pending intent, which FLAG_IMMUTABLE locks against changes by
 * receivers.
 */
package com.fenreno.timetable.misc

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fenreno.timetable.app.ui.StartScreenActivity

object IntentFactory {
    /** Opens the app at its start screen. */
    fun createPendingIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(context, 0, Intent(context, StartScreenActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}
