package de.fenreno.cloudapi.core.services.user

import de.fenreno.cloudapi.core.SpringBackendServiceGenerator
import de.fenreno.cloudapi.dto.UserDetailsDto
import de.fenreno.cloudapi.error.ApiError
import de.fenreno.cloudapi.error.isCritical
import de.fenreno.cloudapi.helper.account.BasicAuth
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * Wrapper for holding, compiling and map of the [userBackend] endpoints.
 */
internal class WrappedUserApi(basicAuth: BasicAuth) {

    /**
     * Authenticated endpoint.
     */
    private val userBackend = SpringBackendServiceGenerator.createService(UserApi::class.java, basicAuth)

    /**
     * Get the profile of the user.
     */
    suspend fun getProfile() = withContext(Dispatchers.IO) {
        Timber.d("getProfile() from cloud")
        // Retrofit returns non-2xx replies as a Response instead of throwing, so only transport
        // failures reach this catch.
        val response: Response<UserDetailsDto> = try {
            userBackend.getUserDetails()
        } catch (ioe: IOException) {
            // Critical IO failures propagate unchanged; every other one is reported as
            // ApiError.OfflineError.
            if (ioe.isCritical) {
                Timber.w(ioe, "get profile failed")
                throw ioe
            } else {
                throw ApiError.OfflineError
            }
        }
        handleResponse(response)
    }

    /**
     * Update the profile of the user.
     * @param dto to update user settings.
     */
    suspend fun putProfile(dto: UserDetailsDto) = withContext(Dispatchers.IO) {
        Timber.d("putProfile($dto)")
        val response: Response<UserDetailsDto> = try {
            userBackend.postUserDetails(dto)
        } catch (ioe: IOException) {
            // Same mapping as getProfile: critical failures are rethrown, the rest become
            // OfflineError.
            if (ioe.isCritical) {
                Timber.w(ioe, "update profile failed")
                throw ioe
            } else {
                throw ApiError.OfflineError
            }
        }
        handleResponse(response)
    }


    /**
     * Handle the defaults of our api.
     * @throws ApiError
     * @return the received profile (if set).
     */
    private fun handleResponse(response: Response<UserDetailsDto>): UserDetailsDto {
        // Only 200 counts as success; other 2xx codes such as 204 fall through to
        // ApiError.ofStatus.
        return when (response.code()) {
            // A 200 without a body throws IllegalStateException, not an ApiError.
            200 -> response.body() ?: error("up to date profile is always returned")
            401 -> throw ApiError.AuthorizationError.Unauthorized // user is unknown
            403 -> throw ApiError.AuthorizationError.NotValidated // user is not validated.
            else -> throw ApiError.ofStatus(response.code())
        }
    }
}
