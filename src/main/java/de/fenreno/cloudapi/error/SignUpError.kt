/*
 * Sealed sign-up failures without a message; AutoFillFailed carries the Google
 * ResolvableApiException for the caller.
 */
package de.fenreno.cloudapi.error

import com.google.android.gms.common.api.ResolvableApiException

sealed class SignUpError : Error() {
    object InvalidParams : SignUpError()
    object Conflict : SignUpError()
    object InternalError : SignUpError()
    class AutoFillFailed(val apiException: ResolvableApiException) : SignUpError()
}
