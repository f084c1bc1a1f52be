/*
 * Carries user profile details for Gson, with JSON keys set explicitly, several differing from the
 * property names.
 */
package de.fenreno.cloudapi.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class UserDetailsDto(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("class_year") val classYear: Int = LocalDate.now().year,
    @SerializedName("institutionId") val institutionId: String? = null,
    @SerializedName("country") val countryCode: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("language") val languageTag: String,
    @SerializedName("app_starts") val appStartCount: Long
)
