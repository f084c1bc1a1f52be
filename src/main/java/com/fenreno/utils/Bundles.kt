package com.fenreno.utils

import android.os.Bundle
import timber.log.Timber

/**
 * Hands one line per entry ("key = value (Type)") to [log].
 */
fun Bundle.dumpBundle(log: (String) -> Unit) {
    for (key in keySet()) {
        @Suppress("DEPRECATION")
        val value = get(key)
        log("$key = $value (${value?.javaClass?.simpleName})")
    }
}

@JvmName("dumpBundleOf")
fun dumpBundle(bundle: Bundle, log: (String) -> Unit = { Timber.d(it) }) {
    bundle.dumpBundle(log)
}
