// Stand-in for the Places SDK's Place (com.google.android.libraries.places:places, not served here). Own code
// written from its callers: a place of the directory that the stand-in PlacesClient searches and fetches.
package com.google.android.libraries.places.api.model

import android.net.Uri
import com.google.android.gms.maps.model.LatLng

data class Place(
    val id: String?,
    val name: String?,
    val address: String?,
    val latLng: LatLng?,
    val websiteUri: Uri?,
    val primaryType: String?,
    /** Place types, e.g. "school", "university", "establishment". */
    val placeTypes: List<String>,
    /** ISO 3166 code of the country the place lies in. */
    val countryCode: String?,
) {
    /** The fields a fetch asks for. */
    enum class Field { ID, ADDRESS, WEBSITE_URI, NAME, PRIMARY_TYPE, LAT_LNG }
}
