package de.fenreno.cloudapi.dto.timetable

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.Dto
import de.fenreno.cloudapi.dto.ObjectWithId
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID

/**
 * Represents a cloud-based examination entity.
 *
 * The subject, timetable, exam group and exam type are only referenced
 * by their IDs.
 */
data class CloudExam(
    @SerializedName("uuid") override val uuid: UUID,
    @SerializedName("name") override val name: String,
    @SerializedName("created") override val created: Instant = Instant.now(),
    @SerializedName("lastModified") override val lastModified: LocalDateTime,
    @SerializedName("deleted") override val isDeleted: Boolean,
    @SerializedName("dateTime") val dateTime: Instant?,
    @SerializedName("weight") val weight: Float,
    @SerializedName("description") val description: String?,
    @SerializedName("graded") val graded: Boolean,
    @SerializedName("grade") val grade: Float?,
    @SerializedName("subject") val subject: ObjectWithId,
    @SerializedName("schedule") val timetable: ObjectWithId,
    @SerializedName("group") val examGroup: ObjectWithId?,
    @SerializedName("type") val examType: ObjectWithId?
) : Dto
