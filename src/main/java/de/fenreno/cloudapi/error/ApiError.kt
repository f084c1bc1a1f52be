/*
 * Closed hierarchy of API failures. Extending IOException lets them travel along IO-based call
 * paths, and ofStatus turns an HTTP status into one of them.
 */
package de.fenreno.cloudapi.error

import java.io.IOException

/**
 * Base class for all Api related errors.
 */
sealed class ApiError(override val message: String) : IOException(message) {

    object NotFound : ApiError("Not Found")

    object OfflineError : ApiError("Device is offline")

    sealed class AuthorizationError : ApiError("could not log in") {
        object Unauthorized : AuthorizationError()
        object NotValidated : AuthorizationError()
    }

    class ServerError(statusCode: Int) : ApiError("CloudServerError: Backend not reachable. Status $statusCode")

    companion object {
        /**
         * Maps 401 to Unauthorized and any status of 500 or higher, for example 503, to a new
         * ServerError. Every other status throws IllegalStateException.
         */
        fun ofStatus(status: Int): ApiError {
            return when (status) {
                401 -> AuthorizationError.Unauthorized
                in 500..Int.MAX_VALUE -> ServerError(status)
                else -> throw IllegalStateException("Http status code $status not handled, yet")
            }
        }
    }

}
