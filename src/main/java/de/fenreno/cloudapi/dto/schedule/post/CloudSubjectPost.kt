/*
 * Gson payload for a subject: name, "short_name" and an Int color, posted as a DtoPost.
 */
package de.fenreno.cloudapi.dto.schedule.post

import com.google.gson.annotations.SerializedName

import de.fenreno.cloudapi.dto.DtoPost

data class CloudSubjectPost(
        @SerializedName("name") override val name: String,
        @SerializedName("short_name") val shortName: String,
        @SerializedName("color") val color: Int
) : DtoPost
