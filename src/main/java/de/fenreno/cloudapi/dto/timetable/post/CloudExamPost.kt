/*
 * Holds one exam's fields for a Gson post body, where timetable, examGroup and examType go out as
 * schedule, group and type, and the rest keep their Kotlin names.
 */
package de.fenreno.cloudapi.dto.timetable.post

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.DtoPost
import java.time.Instant
import java.util.UUID

data class CloudExamPost(
    @SerializedName("name")
    override val name: String,
    val dateTime: Instant?,
    val weight: Float,
    val description: String?,
    val graded: Boolean,
    val grade: Float?,
    val subject: UUID,
    @SerializedName("schedule")
    val timetable: UUID,
    @SerializedName("group")
    val examGroup: UUID?,
    @SerializedName("type")
    val examType: UUID?
): DtoPost
