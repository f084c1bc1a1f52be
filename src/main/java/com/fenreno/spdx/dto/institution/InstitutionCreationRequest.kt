/*
 * Request data with a placesId, an optional sessionToken and a CountryCode.
 */
package com.fenreno.spdx.dto.institution

import com.fenreno.spdx.common.CountryCode

data class InstitutionCreationRequest(
    val placesId: String,
    val sessionToken: String?,
    val country: CountryCode
)
