/*
 * Top-level text search reply: the place list plus a status string checked by isOk.
 */
package com.fenreno.timetable.misc.googleapi.places

import com.google.gson.annotations.SerializedName

class GoogleGeoPlaceResponse {

    @SerializedName("results")
    var results: List<GoogleGeoPlace>? = null

    @SerializedName("status")
    private var status: String? = null

    fun isOk(): Boolean {
        // A missing status stays null, and the null-receiver equals then gives false, so the reply
        // counts as not OK.
        return status.equals("OK", ignoreCase = true)
    }
}
