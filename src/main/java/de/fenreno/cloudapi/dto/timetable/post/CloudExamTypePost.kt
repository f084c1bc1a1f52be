/*
 * Exam type body carrying just a name, which Gson writes as name.
 */
package de.fenreno.cloudapi.dto.timetable.post

import com.google.gson.annotations.SerializedName
import de.fenreno.cloudapi.dto.DtoPost

data class CloudExamTypePost(
    @SerializedName("name")
    override val name: String,
) : DtoPost
