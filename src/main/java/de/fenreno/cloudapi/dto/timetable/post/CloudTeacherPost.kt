/*
 * Request body for creating a teacher, carrying only its name.
 */
package de.fenreno.cloudapi.dto.timetable.post

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.DtoPost

data class CloudTeacherPost(
        @SerializedName("name")
        override val name: String
): DtoPost
