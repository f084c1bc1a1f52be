/*
 * Runs one request against a service interface built by SpringBackendServiceGenerator and turns
 * the Retrofit Response into either its body or a thrown exception. The public functions fix which
 * interface and which credentials are used, then all delegate to the private createBackend, which
 * builds the service, runs the call and unwraps the result.
 */
package de.fenreno.cloudapi.core

import de.fenreno.cloudapi.core.api.InstitutionEndpoint as HolidayApi
import de.fenreno.cloudapi.helper.account.BasicAuth
import retrofit2.Response

object ApiCreationUtil {

    /**
     * A 2xx reply returns its body, or throws IllegalStateException when the body is null. Any
     * other code is passed to onError and its Throwable is thrown. A null onError, or a null from
     * it, ends in error(), for example "Response code 500 not handled".
     */
    private suspend fun <SERVICE, T> createBackend(
        serviceClass: Class<SERVICE>,
        call: suspend SERVICE.() -> Response<T>,
        id: String?,
        onError: ((code: Int) -> Throwable?)?
    ): T {
        // A null id selects a service that sends no credentials; otherwise one that sends the id
        // as its Basic authorization.
        val service = if (id == null) {
            SpringBackendServiceGenerator.createService(serviceClass)
        } else {
            SpringBackendServiceGenerator.createService(serviceClass, BasicAuth(id))
        }
        val response = service.call()
        val code = response.code()
        if (response.isSuccessful) {
            val result: T = response.body()
                ?: error("Response code $code without body")
            return result
        } else {
            val exception = onError?.invoke(code)
                ?: error("Response code $code not handled")
            throw exception
        }
    }



    /**
     * onError defaults to null, so every non-success code throws unless a handler is supplied.
     */
    suspend fun <T> createService(
        onError: ((code: Int) -> Throwable?)? = null,
        id: String?,
        call: suspend HolidayApi.() -> Response<T>,
    ) = createBackend(
        serviceClass = HolidayApi::class.java,
        call = call,
        id = id,
        onError = onError,
    )

    suspend fun <T> createDefaultService(
        onError: ((code: Int) -> Throwable?)?,
        call: suspend HolidayApi.() -> Response<T>,
    ) = createBackend(
        serviceClass = HolidayApi::class.java,
        call = call,
        id = null,
        onError = onError,
    )

    /**
     * The id is fixed to null, so UserApi requests never carry Basic credentials.
     */
    suspend fun <T> createUserService(
        onError: ((code: Int) -> Throwable?)?,
        call: suspend de.fenreno.cloudapi.core.services.user.UserApi.() -> Response<T>,
    ) = createBackend(
        serviceClass = de.fenreno.cloudapi.core.services.user.UserApi::class.java,
        call = call,
        id = null,
        onError = onError,
    )
}
