/*
 * Carries one subject exchanged as JSON with the cloud API, adding a short name and an integer
 * color to the shared Dto fields.
 */
package de.fenreno.cloudapi.dto.timetable

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.Dto
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID

/**
 * Data-class equality includes created, so two copies made at different instants are unequal even
 * when all other fields match.
 */
data class CloudSubject(
    @SerializedName("uuid")
    override val uuid: UUID,
    @SerializedName("name")
    override val name: String,
    @SerializedName("shortName")
    val shortName: String,
    @SerializedName("created")
    override val created: Instant = Instant.now(),
    @SerializedName("lastModified")
    override val lastModified: LocalDateTime,
    @SerializedName("color")
    val color: Int,
    @SerializedName("deleted")
    override val isDeleted: Boolean,
) : Dto
