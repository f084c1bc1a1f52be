/*
 * Holds one cloud API schedule record as a Gson-mapped Dto.
 */
package de.fenreno.cloudapi.dto.schedule

import com.google.gson.annotations.SerializedName

import de.fenreno.cloudapi.dto.Dto

import org.threeten.bp.LocalDateTime

/**
 * The JSON key uuid fills id, which is nullable; created falls back to the construction time when
 * a Kotlin caller omits it.
 */
data class CloudSchedule(
        @SerializedName("uuid")
        override val id: String?,
        @SerializedName("name")
        override val name: String,
        val created: LocalDateTime = LocalDateTime.now(),
        @SerializedName("lastModified")
        override val lastModified: LocalDateTime,
        @SerializedName("deleted")
        override val isDeleted: Boolean
) : Dto
