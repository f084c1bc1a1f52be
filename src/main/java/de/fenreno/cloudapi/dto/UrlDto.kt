/*
 * Holds a URL string for Gson, also buildable from an Android Uri.
 */
package de.fenreno.cloudapi.dto

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class UrlDto(
    @SerializedName("url")
    var url: String
) {
    constructor(url: Uri) : this(url.toString())
}
