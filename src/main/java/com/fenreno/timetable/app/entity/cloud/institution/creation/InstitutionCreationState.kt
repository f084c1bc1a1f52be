/*
 * Carries the data from one checked place through the presenter's flow into the create request.
 * The name, city, location and phone number must be given, while the other fields have defaults.
 */
package com.fenreno.timetable.app.entity.cloud.institution.creation

import android.net.Uri
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.PostalCode
import de.fenreno.cloudapi.dto.GeoLocation

data class InstitutionCreationState(
    val name: String,
    val city: City,
    val postalCode: PostalCode? = null,
    val urls: Set<Uri> = emptySet(),
    val googlePlaceId: String? = null,
    val address: String? = null,
    val location: GeoLocation,
    val phoneNumber: String?,
    val error: String? = null
)
