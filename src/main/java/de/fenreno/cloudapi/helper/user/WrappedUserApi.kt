/*
 * Fetches the user profile through UserApi, returning the response body or throwing
 * CloudServerError with the response code when the body is missing.
 */
package de.fenreno.cloudapi.helper.user

import de.fenreno.cloudapi.dto.UserDetailsDto
import de.fenreno.cloudapi.error.CloudServerError

import kotlinx.coroutines.coroutineScope

import retrofit2.Response

import timber.log.Timber

class WrappedUserApi(private val api: UserApi) {
    suspend fun getProfile(): UserDetailsDto = coroutineScope {
        Timber.d("getProfile() from cloud")
        val response = api.profile().await()
        handleProfileResponse(response)
    }

    private fun handleProfileResponse(response: Response<UserDetailsDto>): UserDetailsDto {
        // Retrofit leaves body() null for non-2xx responses, so those land here too.
        return response.body() ?: throw CloudServerError(response.code())
    }
}
