/*
 * Gson payload carrying a teacher's name under the JSON key "name".
 */
package de.fenreno.cloudapi.dto.schedule.post

import com.google.gson.annotations.SerializedName

import de.fenreno.cloudapi.dto.DtoPost

data class CloudTeacherPost(
        @SerializedName("name") override val name: String
) : DtoPost
