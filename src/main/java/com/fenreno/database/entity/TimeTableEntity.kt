/*
 * Common shape of a stored timetable record: a nullable local id, UUID, name, deleted flag and
 * modification time in epoch milliseconds.
 */
package com.fenreno.database.entity

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID

interface TimeTableEntity {

    var localId: Long?
    val id: Long
        get() = localId!!

    val uuid: UUID?
    val name: String?

    var deleted: Boolean?

    /**
     * In milliseconds
     */
    var modified: Long?

    fun getModifiedDateTime(): LocalDateTime? = modified?.let {
        // Converted using the device's current default time zone.
        Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDateTime()
    }
}
