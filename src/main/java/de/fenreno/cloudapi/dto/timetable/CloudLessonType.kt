/*
 * Describes a lesson type as a Gson-mapped record holding only the five properties Dto requires,
 * with the JSON key deleted mapped to isDeleted.
 */
package de.fenreno.cloudapi.dto.timetable

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.Dto
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID

/**
 * The created default of Instant.now() applies only to Kotlin constructor calls, not to Gson
 * deserialization.
 */
data class CloudLessonType(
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
) : Dto
