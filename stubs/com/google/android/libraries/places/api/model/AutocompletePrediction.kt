// Stand-in for the Places SDK's AutocompletePrediction (com.google.android.libraries.places:places, not served
// here). Own code written from its callers: one match of an autocomplete query, naming the place by its id.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

class AutocompletePrediction(
    val placeId: String,
    /** The types of the predicted place. */
    val types: List<String>,
    private val primaryText: String,
    private val secondaryText: String,
) {
    /** The place's name; a given [style] is laid over the whole text. */
    fun getPrimaryText(style: CharacterStyle?) = styled(primaryText, style)

    /** The place's address; a given [style] is laid over the whole text. */
    fun getSecondaryText(style: CharacterStyle?) = styled(secondaryText, style)

    private fun styled(text: String, style: CharacterStyle?) = SpannableString(text).apply {
        if (style != null) setSpan(style, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
