/*
 * Contract for running one backend call and returning its decoded body. The caller passes a lambda
 * that calls an endpoint interface. The implementation builds that interface, with or without
 * Basic credentials, and turns failing status codes into thrown errors.
 */
package de.fenreno.cloudapi.core.backend

import de.fenreno.cloudapi.core.api.InstitutionEndpoint
import de.fenreno.cloudapi.core.services.user.UserApi
import de.fenreno.cloudapi.core.services.user.UserApiUnauthenticated
import de.fenreno.cloudapi.helper.account.BasicAuth

import retrofit2.Response

interface BackendService {
    @Deprecated(message = "I think this can be removed and instead called directly")
    suspend fun <T> userBackendUnauthenticated(responseCodeHandler: ((Int) -> Error?)?, mapper: suspend UserApiUnauthenticated.() -> Response<T>): T

    /**
     * Unlike the other two methods, this one takes no status handler, so a non-2xx reply cannot be
     * mapped to a specific error.
     */
    suspend fun <T> userBackendAuthenticated(basicAuth: BasicAuth, mapper: suspend UserApi.() -> Response<T>): T

    /**
     * The handler gets non-2xx codes, and when it is missing or returns null an
     * IllegalStateException is thrown.
     */
    suspend fun <T> institutionBackend(responseCodeHandler: ((Int) -> Error?)? = null, basicAuth: BasicAuth, mapper: suspend (InstitutionEndpoint) -> Response<T>): T
}
