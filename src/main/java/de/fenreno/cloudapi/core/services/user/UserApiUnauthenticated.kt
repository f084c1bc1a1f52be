package de.fenreno.cloudapi.core.services.user

import de.fenreno.cloudapi.dto.user.RegistrationDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Interface to provide an unauthenticated user with the registration process.
 */
interface UserApiUnauthenticated {
    /**
     * The body is Unit, so callers only get the status code.
     */
    @POST("register")
    suspend fun register(@Body registrationDto: RegistrationDto): Response<Unit>

    /**
     * The address travels as a URL query parameter, not in a request body.
     */
    @POST("reset/request")
    suspend fun resetRequest(@Query("email") email: String): Response<Unit>
}
