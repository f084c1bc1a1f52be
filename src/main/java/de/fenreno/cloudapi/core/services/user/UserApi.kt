package de.fenreno.cloudapi.core.services.user

import de.fenreno.cloudapi.dto.UserDetailsDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * Default interface to provide an authenticated user with its account data and possibilities.
 */
interface UserApi {
    @GET("me")
    suspend fun getUserDetails(): Response<UserDetailsDto>

    /**
     * Sent as PUT despite the post prefix; a 200 reply must carry the profile body.
     */
    @PUT("me")
    suspend fun postUserDetails(@Body userDetailsDto: UserDetailsDto): Response<UserDetailsDto>
}
