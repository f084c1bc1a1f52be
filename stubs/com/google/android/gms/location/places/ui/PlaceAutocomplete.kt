// Stand-in for the legacy Places API's PlaceAutocomplete (play-services-places, not served here). Own
// code written from its callers: the intent opens PlaceEntryActivity, where the user enters the place,
// and getPlace/getStatus read its result back.
package com.google.android.gms.location.places.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.Place

object PlaceAutocomplete {
    const val MODE_FULLSCREEN = 1
    const val MODE_OVERLAY = 2

    /** Result code of an autocomplete that failed; [getStatus] tells why. */
    const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 1

    internal const val EXTRA_TYPE_FILTER = "places.type_filter"
    internal const val EXTRA_COUNTRY = "places.country"
    internal const val EXTRA_PLACE = "places.place"
    internal const val EXTRA_STATUS_CODE = "places.status_code"
    internal const val EXTRA_STATUS_MESSAGE = "places.status_message"

    /** [mode] is MODE_FULLSCREEN or MODE_OVERLAY; the stand-in shows the same form for both. */
    class IntentBuilder(mode: Int) {
        private var filter: AutocompleteFilter? = null

        fun setFilter(filter: AutocompleteFilter?) = apply { this.filter = filter }

        fun build(activity: Activity?): Intent =
            Intent(requireNotNull(activity) { "No activity to start the autocomplete from" }, PlaceEntryActivity::class.java).apply {
                putExtra(EXTRA_TYPE_FILTER, filter?.typeFilter ?: AutocompleteFilter.NO_TYPE_FILTER)
                putExtra(EXTRA_COUNTRY, filter?.country)
            }
    }

    /** The place of a RESULT_OK result. */
    fun getPlace(context: Context?, intent: Intent?): Place =
        requireNotNull(intent?.let { IntentCompat.getParcelableExtra(it, EXTRA_PLACE, Place::class.java) }) { "No place in the result" }

    /** Why a RESULT_ERROR result failed. */
    fun getStatus(context: Context?, intent: Intent?): Status =
        Status(
            intent?.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR) ?: CommonStatusCodes.ERROR,
            intent?.getStringExtra(EXTRA_STATUS_MESSAGE),
        )
}
