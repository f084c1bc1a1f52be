/*
 * Holds the user's profile fields and builds the upload DTO from them, adding the device locale
 * and an app start count passed in by the caller.
 */
package com.fenreno.timetable.user

import android.os.Build
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.dto.UserDetailsDto
import java.time.LocalDate
import java.util.Locale
import timber.log.Timber

/**
 * ageGroup defaults to the current calendar year when not given.
 */
data class UserDetails(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val gender: String? = null,
    val status: StatusEnum = StatusEnum.NONE,
    val ageGroup: Int = LocalDate.now().year,
    val institution: Institution? = null,
    val isLoggedIn: Boolean = false,
) {
    val isUniversityContext: Boolean
        get() = status == StatusEnum.STUDENT

    fun asDto(appStarts: Long): UserDetailsDto {
        Timber.d("User details to dto")
        val locale: Locale = Locale.getDefault()
        // On API level 21 and up the full language tag, e.g. de-DE, is sent; below that only the
        // language code, e.g. de.
        val lang = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            locale.toLanguageTag()
        } else {
            locale.language
        }
        // countryCode comes from the device locale, not from the institution.
        return UserDetailsDto(
            firstName = firstName,
            gender = gender,
            status = status.name,
            classYear = ageGroup,
            institutionId = institution?.id,
            countryCode = locale.country,
            city = institution?.city?.name,
            languageTag = lang,
            appStartCount = appStarts
        )
    }

    /**
     * Falls back to email only when firstName is null; an empty firstName is still returned.
     */
    fun getDisplayName(): String? {
        return firstName ?: email
    }
}
