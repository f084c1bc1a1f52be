/*
 * Schedule body holding just a name, which Gson writes under name.
 */
package de.fenreno.cloudapi.dto.timetable.post

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.DtoPost

data class CloudSchedulePost(
    @SerializedName("name")
    override val name: String,
) : DtoPost
