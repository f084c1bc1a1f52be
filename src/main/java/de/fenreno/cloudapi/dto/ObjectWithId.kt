/*
 * Wraps a single UUID that Gson reads and writes as uuid.
 */
package de.fenreno.cloudapi.dto

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ObjectWithId(
    @SerializedName("uuid") val uuid: UUID
)
