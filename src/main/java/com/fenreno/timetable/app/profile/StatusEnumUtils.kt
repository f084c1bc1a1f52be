/*
 * Turns a StatusEnum into a localized label by picking a string resource and resolving it through
 * the Context.
 */
package com.fenreno.timetable.app.profile

import android.content.Context
import com.fenreno.timetable.R
import com.fenreno.timetable.user.StatusEnum

fun StatusEnum.localeString(context: Context): String {

    val statusStringRes = when (this) {
        StatusEnum.PUPIL -> R.string.pupil
        StatusEnum.STUDENT -> R.string.student
        StatusEnum.PARENT -> R.string.parent
        StatusEnum.TEACHER -> R.string.teacher
        // NONE falls back to the same label as OTHER.
        StatusEnum.NONE -> R.string.status_other
        StatusEnum.OTHER -> R.string.status_other
    }

    return context.getString(statusStringRes)
}
