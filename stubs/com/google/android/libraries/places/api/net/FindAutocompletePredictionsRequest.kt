// Stand-in for the Places SDK's FindAutocompletePredictionsRequest and its response
// (com.google.android.libraries.places:places, not served here). Own code written from its callers: the query
// and the filters of one autocomplete search.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    /** Place types a prediction must have one of; empty for any. */
    val typesFilter: List<String>,
    /** ISO 3166 codes of the countries a prediction must lie in; empty for any. */
    val countries: List<String>,
    val sessionToken: AutocompleteSessionToken?,
) {
    class Builder {
        private var query: String? = null
        private var typesFilter = emptyList<String>()
        private var countries = emptyList<String>()
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?) = apply { this.query = query }

        fun setTypesFilter(typesFilter: List<String>) = apply { this.typesFilter = typesFilter }

        fun setCountries(countries: List<String>) = apply { this.countries = countries }

        fun setSessionToken(sessionToken: AutocompleteSessionToken?) = apply { this.sessionToken = sessionToken }

        fun build() = FindAutocompletePredictionsRequest(query, typesFilter, countries, sessionToken)
    }

    companion object {
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)
