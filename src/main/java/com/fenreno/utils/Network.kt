package com.fenreno.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * True when the device has a connected active network.
 */
fun Context.isOnline(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return false
    @Suppress("DEPRECATION")
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

/**
 * Same as [Context.isOnline], for callers that pass the context.
 */
@JvmName("isOnlineFor")
fun isOnline(context: Context): Boolean = context.isOnline()

/**
 * Property form of [Context.isOnline].
 */
val Context.isOnline: Boolean
    @JvmName("getIsOnline")
    get() = isOnline()
