package com.fenreno.timetable.app.ui.institution.creation

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place

/** What the institution search shows: nothing yet, progress, its predictions, none, or an error. */
sealed class InstitutionCreationState {
    data object Idle : InstitutionCreationState()

    data object Loading : InstitutionCreationState()

    data class NoResults(val query: String) : InstitutionCreationState()

    /** The predictions for [query]; [place] holds the details of the one picked, once fetched. */
    data class Autocomplete(
        val query: String,
        val predictions: List<AutocompletePrediction>,
        val place: Place?
    ) : InstitutionCreationState()

    data class Error(val exception: Throwable, val query: String) : InstitutionCreationState()
}
