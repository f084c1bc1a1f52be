// Stand-in for the Places SDK's PlacesClient (com.google.android.libraries.places:places, not served here). Own
// code written from its callers: autocomplete and place details answered from the directory of places it is
// given, searched in memory. Its tasks are complete when returned.
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place

class PlacesClient(private val places: Collection<Place>) {

    /**
     * The places whose name or address holds the query (ignoring case), in one of the request's countries
     * and of one of its types, at most [MAX_PREDICTIONS]. A blank query matches nothing.
     */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query?.trim().orEmpty()
        val predictions = places.asSequence()
            .filter { query.isNotEmpty() && (it.name.orEmpty().contains(query, true) || it.address.orEmpty().contains(query, true)) }
            .filter { place -> request.countries.isEmpty() || request.countries.any { it.equals(place.countryCode, ignoreCase = true) } }
            .filter { place -> request.typesFilter.isEmpty() || place.placeTypes.any { it in request.typesFilter } }
            .mapNotNull { place -> place.id?.let { AutocompletePrediction(it, place.placeTypes, place.name.orEmpty(), place.address.orEmpty()) } }
            .take(MAX_PREDICTIONS)
            .toList()
        return Tasks.forResult(FindAutocompletePredictionsResponse(predictions))
    }

    /** The place with the request's id; fails with an ApiException if the directory has none. */
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = places.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "No place with id ${request.placeId}")))
        return Tasks.forResult(FetchPlaceResponse(place))
    }

    private companion object {
        const val MAX_PREDICTIONS = 5
    }
}
