/*
 * Sorts IOExceptions into transient network failures and critical ones, and logs Google API
 * exceptions at a level chosen by status code.
 */
package de.fenreno.cloudapi.error

import com.google.android.gms.common.api.ApiException
import java.io.IOException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import timber.log.Timber

/**
 * OfflineError itself counts as non-critical, so passing it through logMapAndRetrow again yields
 * the same object.
 */
val IOException.isNonCritical get() = this is SocketTimeoutException
        || this is SocketException
        || this is SSLException
        || this is UnknownHostException
        || this is ProtocolException
        || this == ApiError.OfflineError

val IOException.isCritical get() = !isNonCritical

/**
 * Always throws. Critical errors are logged as warnings and rethrown unchanged, while a
 * SocketTimeoutException or any other non-critical one becomes ApiError.OfflineError.
 */
fun IOException.logMapAndRetrow(): Nothing {
    when {
        isCritical -> {
            Timber.w(this, "get profile failed")
            throw this
        }
        else -> throw ApiError.OfflineError
    }
}

fun ApiException.logOrForget() {
    // status codes 8 and 16 are only logged as warnings
    when (status.statusCode) {
        8 -> Timber.tag("Google API").w(this)
        16 -> Timber.tag("Google API").w(this)
        else -> Timber.tag("Google API").e(this, "unhandled api exception")
    }
}
