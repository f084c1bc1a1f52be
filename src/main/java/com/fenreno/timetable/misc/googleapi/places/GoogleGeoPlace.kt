/*
 * One place from a text search reply, filled in by Gson; its coordinates sit in a nested geometry
 * object that only getLocation exposes.
 */
package com.fenreno.timetable.misc.googleapi.places

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.GeoLocation

class GoogleGeoPlace {

    @SerializedName("formatted_address")
    var address: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("geometry")
    private var geometry: Geometry? = null

    @SerializedName("place_id")
    var placeId: String? = null

    @SerializedName("types")
    val types: List<String>? = null

    fun getLocation(): GeoLocation? {
        // Null when the reply carried no geometry or no location inside it.
        return geometry?.location
    }

    inner class Geometry {
        @SerializedName("location")
        var location: GeoLocation? = null
    }

}
