/*
 * Turns one endpoint call into its decoded body or a thrown error. Each public method chooses an
 * endpoint interface, optional Basic credentials and an optional status handler, and all three go
 * through createBackend. createBackend gets the service from SpringBackendServiceGenerator, runs
 * the caller's lambda on it and unwraps the Response. Only a 2xx reply with a non-null body
 * returns normally.
 */
package de.fenreno.cloudapi.core.backend

import de.fenreno.cloudapi.core.SpringBackendServiceGenerator
import de.fenreno.cloudapi.core.api.InstitutionEndpoint
import de.fenreno.cloudapi.core.services.user.UserApi
import de.fenreno.cloudapi.core.services.user.UserApiUnauthenticated
import de.fenreno.cloudapi.error.ApiError
import de.fenreno.cloudapi.error.EmptyResponseError
import de.fenreno.cloudapi.helper.account.BasicAuth

import java.net.HttpURLConnection

import javax.inject.Inject

import retrofit2.Response

import timber.log.Timber

class BackendServiceImpl @Inject constructor() : BackendService {

    @Deprecated(message = "I think this can be removed and instead called directly")
    override suspend fun <T> userBackendUnauthenticated(responseCodeHandler: ((Int) -> Error?)?, mapper: suspend UserApiUnauthenticated.() -> Response<T>): T {
        // Null credentials select anonymousService.
        return createBackend(UserApiUnauthenticated::class.java, mapper, null, responseCodeHandler)
    }

    override suspend fun <T> userBackendAuthenticated(basicAuth: BasicAuth, mapper: suspend UserApi.() -> Response<T>): T {
        // Passing null here, rather than leaving the argument out, replaces createBackend's
        // default handler, so a 401 ends as IllegalStateException("Response code 401 not
        // handled").
        return createBackend(UserApi::class.java, mapper, basicAuth, null)
    }

    override suspend fun <T> institutionBackend(responseCodeHandler: ((Int) -> Error?)?, basicAuth: BasicAuth, mapper: suspend (InstitutionEndpoint) -> Response<T>): T {
        return createBackend(InstitutionEndpoint::class.java, mapper, basicAuth, responseCodeHandler)
    }

    private suspend fun <SERVICE, T> createBackend(
        service: Class<SERVICE>,
        mapper: suspend SERVICE.() -> Response<T>,
        basicAuth: BasicAuth?,
        responseCodeHandler: ((Int) -> Throwable?)? = ::defaultStatusCodeHandler
    ): T {
        val s = if (basicAuth != null) {
            authenticatedService(service, basicAuth)
        } else {
            anonymousService(service)
        }

        // Exceptions thrown by the call itself, such as I/O failures, are not caught here and
        // reach the caller unchanged.
        val response = s.mapper()

        val code = response.code()
        if (response.isSuccessful) {
            // Retrofit leaves the body null for 204 replies, which are thrown as
            // EmptyResponseError. Other empty 2xx codes, such as 200, end as
            // IllegalStateException("Response code 200 without body"). The caller's handler is
            // never asked here.
            return response.body()
                ?: throw (defaultStatusCodeHandler(code) ?: IllegalStateException("Response code $code without body"))
        } else {
            // The outer throw raises the handler's error. When the handler is null or returns
            // null, the inner throw raises IllegalStateException instead, for example "Response
            // code 409 not handled".
            throw responseCodeHandler?.invoke(code)
                ?: throw IllegalStateException("Response code $code not handled")
        }

    }

    private fun <T> anonymousService(service: Class<T>): T {
        return SpringBackendServiceGenerator.createService(service, null)
    }

    private fun <T> authenticatedService(service: Class<T>, basicAuth: BasicAuth): T {
        return SpringBackendServiceGenerator.createService(service, basicAuth)
    }

    companion object {
        private const val TAG = "BackendServiceImpl"
    }

    /**
     * @return the error for the given status code;
     * null if the status code is not handled
     */
    private fun defaultStatusCodeHandler(responseCode: Int): Throwable? {
        Timber.v("$TAG: Response returned with code $responseCode")
        return when (responseCode) {
            HttpURLConnection.HTTP_NO_CONTENT -> EmptyResponseError(responseCode)
            HttpURLConnection.HTTP_CREATED -> EmptyResponseError(responseCode)
            HttpURLConnection.HTTP_UNAUTHORIZED -> ApiError.AuthorizationError.Unauthorized
            HttpURLConnection.HTTP_NOT_FOUND -> NullPointerException("Status $responseCode")
            in 500..599 -> ApiError.ServerError(responseCode)
            else -> null
        }
    }
}
