/*
 * Immutable data class holding a city's identifiers, location codes and an integer institutions
 * count.
 */
package com.fenreno.spdx.dto.institution

import de.fenreno.cloudapi.data.RegionCode
import java.util.UUID

data class CityResponse(
    val uuid: UUID,
    val name: String,
    val countryCode: String,
    val regionCode: RegionCode,
    val postalCode: String,
    val institutions: Int
)
