/*
 * Coordinate pair that Gson maps to JSON keys lat and lng.
 */
package de.fenreno.cloudapi.dto

import com.google.gson.annotations.SerializedName

data class GeoLocation(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double
)
