/*
 * Sign-up payload sent as JSON with email and password; firstName is optional and defaults to
 * null.
 */
package de.fenreno.cloudapi.dto.user

import com.google.gson.annotations.SerializedName

data class RegistrationDto(
        @SerializedName("email")
        val email: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("firstName")
        val firstName: String? = null
)
