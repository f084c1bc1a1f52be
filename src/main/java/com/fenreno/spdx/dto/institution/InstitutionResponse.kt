/*
 * Describes an institution; website and address may be null, and types holds no duplicates.
 */
package com.fenreno.spdx.dto.institution

import java.net.URL
import java.util.UUID

data class InstitutionResponse(
    val uuid: UUID,
    val name: String,
    val postalCode: String,
    val website: URL?,
    val address: String?,
    val holidays: Int,
    val types: Set<String>
)
