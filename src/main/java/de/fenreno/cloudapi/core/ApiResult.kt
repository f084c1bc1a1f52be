package de.fenreno.cloudapi.core

import de.fenreno.cloudapi.error.AuthorizationError
import kotlin.coroutines.cancellation.CancellationException

/**
 * The outcome of a cloud call: its data, the exception it failed with, or an account the backend could
 * not verify.
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()

    data class Failure(val exception: Throwable) : ApiResult<Nothing>()

    data object AuthError : ApiResult<Nothing>()

    companion object {
        /** Runs [call]: an AuthorizationError becomes AuthError, any other failure a Failure. */
        suspend fun <T> of(call: suspend () -> T): ApiResult<T> = try {
            Success(call())
        } catch (e: AuthorizationError) {
            AuthError
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Failure(e)
        }
    }
}
