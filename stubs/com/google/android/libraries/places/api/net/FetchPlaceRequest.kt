// Stand-in for the Places SDK's FetchPlaceRequest and its response (com.google.android.libraries.places:places,
// not served here). Own code written from its callers: the details of one place, asked for by its id.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {

    class Builder(private val placeId: String, private val placeFields: List<Place.Field>) {
        fun build() = FetchPlaceRequest(placeId, placeFields)
    }

    companion object {
        fun builder(placeId: String, placeFields: List<Place.Field>) = Builder(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)
