/*
 * Describes a region as a Gson-mapped record whose subRegions nest further regions, forming a
 * tree.
 */
package de.fenreno.cloudapi.dto.institutions

import com.google.gson.annotations.SerializedName

/**
 * countryIsoAlpha2Code and subRegions are nullable vars, so they can change after construction.
 */
data class RegionDto(@SerializedName("code")
                     val code: String,

                     @SerializedName("countryIsoAlpha2Code")
                     var countryIsoAlpha2Code: String?,

                     @SerializedName("name")
                     val name: String,

                     @SerializedName("subRegions")
                     var subRegions: List<RegionDto>?)
