package de.fenreno.cloudapi.dto.timetable

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.Dto
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID

/**
 * Represents an exam group.
 *
 * An exam group is used to categorize one or more exams.
 */
data class CloudExamGroup(
    @SerializedName("uuid") override val uuid: UUID,
    @SerializedName("name") override val name: String,
    @SerializedName("created") override val created: Instant = Instant.now(),
    @SerializedName("lastModified") override val lastModified: LocalDateTime,
    @SerializedName("deleted") override val isDeleted: Boolean
) : Dto
