/*
 * Carries one teacher exchanged as JSON with the cloud API; beyond the shared Dto fields it holds
 * an email, the only property allowed to be null.
 */
package de.fenreno.cloudapi.dto.timetable

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.Dto
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID

/**
 * The JSON key deleted fills isDeleted.
 */
data class CloudTeacher(
    @SerializedName("uuid")
    override val uuid: UUID,
    @SerializedName("name")
    override val name: String,
    @SerializedName("created")
    override val created: Instant = Instant.now(),
    @SerializedName("lastModified")
    override val lastModified: LocalDateTime,
    @SerializedName("deleted")
    override val isDeleted: Boolean,
    @SerializedName("email")
    val email: String?,
) : Dto
