/*
 * Each starter here but startActivityForResult, ActivityNavigator.navigate included, ends in
 * Context.startActivity(KClass). So it opens the activity without extras and adds
 * FLAG_ACTIVITY_NEW_TASK when the context is no Activity.
 */
package com.fenreno.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

/**
 * Starts [activity] without extras. A context that is no Activity starts it in a new task, as
 * Android requires.
 */
fun Context.startActivity(activity: KClass<out Activity>) {
    val intent = Intent(this, activity.java)
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // Within this extension an Intent argument picks Context's own member method, so this does not
    // recurse.
    startActivity(intent)
}

/**
 * The JVM name keeps this from clashing with the extension, which compiles to the same static
 * signature.
 */
@JvmName("startActivityOf")
fun startActivity(context: Context, activity: KClass<out Activity>) {
    context.startActivity(activity)
}

inline fun <reified T : Activity> Context.startActivity() {
    startActivity(T::class)
}

fun Activity.startActivityForResult(activity: KClass<out Activity>, requestCode: Int) {
    @Suppress("DEPRECATION")
    startActivityForResult(Intent(this, activity.java), requestCode)
}

fun Context.openActivity(activity: KClass<out Activity>) {
    startActivity(activity)
}

@JvmName("openActivityOf")
fun openActivity(context: Context, activity: KClass<out Activity>) {
    context.startActivity(activity)
}

fun launchActivity(context: Context, activity: KClass<out Activity>) {
    context.startActivity(activity)
}

object ActivityNavigator {
    fun navigate(context: Context, activity: KClass<out Activity>) {
        context.startActivity(activity)
    }
}
