package de.fenreno.cloudapi.dto.timetable.post

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.DtoPost

/**
 * Represents a subject.
 */
data class CloudSubjectPost(
        @SerializedName("name")
        override val name: String,
        @SerializedName("short_name")
        val shortName: String,
        @SerializedName("color")
        val color: Int
) : DtoPost
