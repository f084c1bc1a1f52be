package com.fenreno.spdx.dto

import java.time.Instant
import java.util.UUID

/**
 * A [BaseResponse] is an object that has fields all automatically managed objects have.
 */
interface BaseResponse {
    /**
     * Timestamps are Instants, so they carry no time zone.
     */
    val created: Instant
    val deleted: Boolean
    val lastModified: Instant
    val name: String
    val uuid: UUID
}
