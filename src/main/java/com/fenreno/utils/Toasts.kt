/*
 * Shows text or string-resource toasts: the top-level helpers use the long duration, ToastUtils
 * the short one. ToastUtils also forwards isOnline and startActivity to the Context extensions in
 * com.fenreno.utils, so Java code can call them as static methods.
 */
package com.fenreno.utils

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import kotlin.reflect.KClass

fun Context.longToast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.longToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * Renamed on the JVM because the extension above compiles to the same static longToast(Context,
 * String).
 */
@JvmName("longToastIn")
fun longToast(context: Context, message: String) {
    context.longToast(message)
}

/**
 * Short toasts and a few context helpers, callable from Java as static methods.
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = context.isOnline()

    @JvmStatic
    fun startActivity(context: Context, activity: KClass<out Activity>) {
        context.startActivity(activity)
    }
}
