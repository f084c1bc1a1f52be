/*
 * Request body for creating a task, serialized by Gson; the due date, the done date and the
 * subject's UUID may be null.
 */
package de.fenreno.cloudapi.dto.timetable.post

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.DtoPost
import java.time.LocalDateTime
import java.util.UUID

/**
 * Kotlin names differ from the JSON keys: dueUntil is sent as due_date and note as description.
 */
data class CloudTaskPost(@SerializedName("name") override val name: String,
                         @SerializedName("due_date") val dueUntil: LocalDateTime?,
                         @SerializedName("done") val isDone: Boolean,
                         @SerializedName("done_date") val doneDate: LocalDateTime?,
                         @SerializedName("priority") val priority: Int,
                         @SerializedName("description") val note: String,
                         @SerializedName("subject") val subject: UUID?) : DtoPost
