/*
 * Declares shared record fields: name, optional UUID, timestamps and a deletion flag.
 */
package de.fenreno.cloudapi.dto

import java.time.Instant
import java.time.LocalDateTime
import java.util.UUID

interface Dto {
    val name: String
    val uuid: UUID?
    val lastModified: LocalDateTime?
    val isDeleted: Boolean
    val created: Instant?
}
