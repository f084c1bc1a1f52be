package de.fenreno.cloudapi.dto.timetable

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.Dto
import de.fenreno.cloudapi.dto.ObjectWithId
import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID

/**
 * DTO for cloud task data.
 */
data class CloudTask(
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
    @SerializedName("due_date")
    val dueUntil: LocalDateTime?,
    @SerializedName("done")
    val isDone: Boolean,
    @SerializedName("done_date")
    val doneDate: LocalDateTime?,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("description")
    val note: String,
    @SerializedName("subject")
    val subject: ObjectWithId?,
) : Dto
