// Stand-in for the Places SDK's AutocompleteSessionToken (com.google.android.libraries.places:places, not served
// here). Own code written from its callers: a random token that groups the requests of one search.
package com.google.android.libraries.places.api.model

import java.util.UUID

class AutocompleteSessionToken private constructor(private val id: UUID) {

    override fun toString() = id.toString()

    companion object {
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID())
    }
}
