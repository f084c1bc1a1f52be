/*
 * Holds one cloud API teacher record as a Gson-mapped Dto with an optional email.
 */
package de.fenreno.cloudapi.dto.schedule

import com.google.gson.annotations.SerializedName

import de.fenreno.cloudapi.dto.Dto

import org.threeten.bp.LocalDateTime

/**
 * Nullable email and id let a teacher lack either value; created defaults to the time the object
 * is built in Kotlin.
 */
data class CloudTeacher(
        @SerializedName("uuid")
        override val id: String?,
        @SerializedName("name")
        override val name: String,
        val created: LocalDateTime = LocalDateTime.now(),
        @SerializedName("lastModified")
        override val lastModified: LocalDateTime,
        @SerializedName("deleted")
        override val isDeleted: Boolean,
        @SerializedName("email")
        val email: String?
) : Dto
