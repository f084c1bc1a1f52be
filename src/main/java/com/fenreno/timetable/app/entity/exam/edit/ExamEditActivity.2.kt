package com.fenreno.timetable.app.entity.exam.edit

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Returns true only when the permission is currently granted. A denied permission gives false.
 */
internal fun Context.hasPermission(permission: String): Boolean {
    val check = ContextCompat.checkSelfPermission(this, permission)
    return check == PackageManager.PERMISSION_GRANTED
}
