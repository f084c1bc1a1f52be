/*
 * Drives an institution search-and-create screen. Text written to queryState is debounced, turned
 * into Places autocomplete predictions and published as InstitutionCreationState on uiState.
 * getPlaceDetails fetches one prediction's place by id and attaches the Place to the current
 * Autocomplete state. createInstitution sends a place, with the city held by InstitutionService,
 * to the backend and stores the result on the service. The search pipeline, getPlaceDetails and
 * createInstitution all write the same state flow, so the latest writer wins.
 */
package com.fenreno.timetable.app.ui.institution.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.fenreno.timetable.app.base.StundenplanApplication
import de.fenreno.cloudapi.core.ApiResult
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.dto.GeoLocation
import de.fenreno.cloudapi.services.InstitutionService
import logging.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

class InstitutionCreationViewModel : ViewModel() {
    @Inject
    lateinit var placesClient: PlacesClient

    @Inject
    lateinit var institutionService: InstitutionService

    /**
     * Starts as Idle, and every state change in this class goes through this flow.
     */
    private val mutableUiState = MutableStateFlow<InstitutionCreationState>(InstitutionCreationState.Idle)
    /**
     * Exposes the same flow as read-only, so observers cannot set states directly.
     */
    val uiState = mutableUiState as StateFlow<InstitutionCreationState>

    /**
     * This is public and mutable, so writing it directly feeds the search pipeline just as
     * setQuery does, only without the log line.
     */
    val queryState = MutableStateFlow<String>("")
    /**
     * One token is shared by every autocomplete request.
     */
    private val sessionToken = AutocompleteSessionToken.newInstance()

    init {
        // Injection must happen before the collector starts, because fetchPlacesSuggestions reads
        // the lateinit placesClient and institutionService.
        StundenplanApplication.appComponent().inject(this)
        viewModelScope.launch {
            // Typing "sch" then "scho" within 250 ms emits only "scho". collectLatest cancels a
            // search that is still running when a newer query arrives.
            queryState
                .debounce(250)
                .distinctUntilChanged() // Only collect if the query has changed
                .collectLatest { query ->
                    AppLogger.logger.info("Collecting query: $query")
                    // Clearing the field returns to Idle without calling Places.
                    if (query.isBlank()) {
                        mutableUiState.value = InstitutionCreationState.Idle
                        return@collectLatest
                    }
                    try {
                        mutableUiState.value = InstitutionCreationState.Loading
                        val predictions = fetchPlacesSuggestions(query)
                        if (predictions.isEmpty()) {
                            // Empty results for short queries count as not yet searchable: "ab"
                            // yields Idle, while "abc" yields NoResults("abc").
                            if (query.length > 2) {
                                mutableUiState.value = InstitutionCreationState.NoResults(query)
                            } else {
                                mutableUiState.value = InstitutionCreationState.Idle
                            }
                        } else {
                            mutableUiState.value =
                                InstitutionCreationState.Autocomplete(query, predictions, null)
                        }
                    } catch (e: Exception) {
                        AppLogger.logger.error(e, "Error fetching suggestions")
                        // The failed query is kept in the error state.
                        mutableUiState.value = InstitutionCreationState.Error(e, query)
                    }
                }
        }
    }

    private val allowedTypes = setOf("university", "school", "primary_school", "secondary_school")

    /**
     * fetchPlacesSuggestions clears this after a strict search finds nothing. Nothing shown sets
     * it back, so later queries search with the broad establishment type.
     */
    private var strictFiltering = true

    private suspend fun fetchPlacesSuggestions(query: String): List<AutocompletePrediction> {
        val types = if (strictFiltering) {
            allowedTypes.toList()
        } else {
            listOf("establishment")
        }
        // The predictions are restricted to the selected country.
        val countries = listOfNotNull(institutionService.country.countryCode.value)
        return withContext(Dispatchers.IO) {
            val request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(sessionToken)
                .setTypesFilter(types)
                .setCountries(countries) // Restrict to selected country
                .setQuery(query)
                .build()

            AppLogger.logger.info("Fetching places suggestions for query: $query in countries: $countries")
            val response = placesClient.findAutocompletePredictions(request).await()
            val predictions = response.autocompletePredictions
            predictions.forEach { prediction ->
                AppLogger.logger.info("Prediction: ${prediction.getPrimaryText(null)}")
            }
            // Filter by allowed school-related types
            val filteredPredictions = predictions.filter { prediction ->
                val intersection = prediction.types.intersect(allowedTypes)
                intersection.isNotEmpty()
            }
            if (strictFiltering && filteredPredictions.isEmpty()) {
                AppLogger.logger.warn("No results found, trying again with less strict filter")
                strictFiltering = false
                // This recurses at most once, because strictFiltering is now false and the second
                // call always takes the else branch.
                fetchPlacesSuggestions(query)
            } else {
                AppLogger.logger.info("Returning ${filteredPredictions.size} predictions")
                filteredPredictions
            }
        }
    }

    suspend fun createInstitution(place: Place): Institution? {
        return withContext(Dispatchers.IO) {
            // Loading is set before the check below, so a missing id throws to the caller with the
            // state still Loading.
            mutableUiState.value = InstitutionCreationState.Loading

            val id = place.id ?: throw IllegalStateException("Place without an id")
            // The institution is created in the selected city, from the place's details.
            val result = ApiResult.of {
                val city = institutionService.city ?: throw IllegalStateException("City for institution creation not set")
                val location = place.latLng ?: throw IllegalStateException("Place without a location")
                institutionService.createInstitution(place.name.orEmpty(), city, null, setOfNotNull(place.websiteUri), id,
                    GeoLocation(location.latitude, location.longitude), place.address, null)
            }
            when (result) {
                // Both failure branches leave the error in uiState, tagged with the current query,
                // and return null to the caller.
                ApiResult.AuthError -> {
                    AppLogger.logger.error("Auth error")
                    mutableUiState.value = InstitutionCreationState.Error(
                        Error("Auth error"),
                        queryState.value
                    )
                    return@withContext null
                }

                is ApiResult.Failure -> {
                    AppLogger.logger.error(result.exception, "Error creating institution")
                    mutableUiState.value =
                        InstitutionCreationState.Error(result.exception, queryState.value)
                    return@withContext null
                }

                is ApiResult.Success -> {
                    val institution = result.data
                    AppLogger.logger.info("Created institution: ${institution.name}")
                    // The created institution is kept on the shared service as well as returned.
                    institutionService.institution = institution
                    institution
                }
            }

        }
    }

    fun setQuery(query: String) {
        AppLogger.logger.info("Set query: $query")
        queryState.value = query
    }

    /**
     * This runs in viewModelScope and returns nothing, so the fetched place arrives only through
     * uiState, and failures are only logged.
     */
    fun getPlaceDetails(placeId: String) {
        AppLogger.logger.info("Getting place details for placeId: $placeId")
        viewModelScope.launch {
            try { // Define which place fields are needed
                // Only these fields are requested. createInstitution reads id, name, address,
                // website and location from them, so dropping one leaves that value null there.
                val request = FetchPlaceRequest.builder(
                    placeId, listOf(
                        Place.Field.ID,
                        Place.Field.ADDRESS,
                        Place.Field.WEBSITE_URI,
                        Place.Field.NAME,
                        Place.Field.PRIMARY_TYPE,
                        Place.Field.LAT_LNG
                    )
                ).build()
                val response = placesClient.fetchPlace(request).await()
                val place = response.place
                AppLogger.logger.info("Place details: $place")
                // The cast assumes an Autocomplete state. If the state has changed, for example to
                // Loading after a new query, the cast throws and the catch below logs it, leaving
                // the state unchanged.
                mutableUiState.update { it as InstitutionCreationState.Autocomplete; it.copy(place = place) }
            } catch (e: Exception) {
                AppLogger.logger.error(e, "Error fetching place details")
            }
        }
    }
}
