// Stand-in for the legacy Places API's AutocompleteFilter (play-services-places, not served here).
// Own code written from its callers: the kind of place and the country an autocomplete is limited to.
package com.google.android.gms.location.places

class AutocompleteFilter private constructor(val typeFilter: Int, val country: String?) {

    class Builder {
        private var typeFilter = NO_TYPE_FILTER
        private var country: String? = null

        fun setTypeFilter(typeFilter: Int) = apply { this.typeFilter = typeFilter }

        /** ISO 3166 country code the places must lie in. */
        fun setCountry(country: String?) = apply { this.country = country }

        fun build() = AutocompleteFilter(typeFilter, country)
    }

    companion object {
        internal const val NO_TYPE_FILTER = 0
        const val TYPE_FILTER_CITIES = 1
        const val TYPE_FILTER_ESTABLISHMENT = 2
    }
}
