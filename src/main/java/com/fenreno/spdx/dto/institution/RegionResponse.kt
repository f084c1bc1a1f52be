/*
 * Region data in which only country can be reassigned; parentRegion may be null.
 */
package com.fenreno.spdx.dto.institution

data class RegionResponse(
    val regionCode: String,
    var country: String,
    val name: String,
    val parentRegion: String?
)
