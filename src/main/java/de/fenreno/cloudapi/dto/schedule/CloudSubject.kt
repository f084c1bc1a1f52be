/*
 * Holds one cloud API subject record as a Gson-mapped Dto with a short name and an Int colour.
 */
package de.fenreno.cloudapi.dto.schedule

import com.google.gson.annotations.SerializedName

import de.fenreno.cloudapi.dto.Dto

import org.threeten.bp.LocalDateTime

/**
 * Because created takes part in data class equality and defaults to now, two otherwise equal
 * subjects built at different moments compare unequal.
 */
data class CloudSubject(
        @SerializedName("uuid")
        override val id: String?,
        @SerializedName("name")
        override val name: String,
        @SerializedName("shortName")
        val shortName: String,
        val created: LocalDateTime = LocalDateTime.now(),
        @SerializedName("lastModified")
        override val lastModified: LocalDateTime,
        @SerializedName("color")
        val color: Int,
        @SerializedName("deleted")
        override val isDeleted: Boolean
) : Dto
