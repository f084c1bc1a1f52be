// Stand-in for the legacy Places API's Place (play-services-places, not served here). Own code written
// from its callers: the place picked in the autocomplete stand-in (ui.PlaceEntryActivity).
package com.google.android.gms.location.places

import android.net.Uri
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class Place(
    val id: String,
    val name: CharSequence,
    val address: CharSequence?,
    val latLng: LatLng,
    /** Type ids of the place, e.g. [TYPE_SCHOOL]. */
    val placeTypes: List<Int>,
    val websiteUri: Uri?,
    val phoneNumber: CharSequence?,
) : Parcelable {

    companion object {
        const val TYPE_SCHOOL = 82
        const val TYPE_UNIVERSITY = 94
    }
}
