/*
 * Describes a stored exam group; created defaults to the current instant when not given, unlike
 * lastModified.
 */
package com.fenreno.spdx.dto.exams

import com.fenreno.spdx.dto.BaseResponse
import java.time.Instant
import java.util.UUID

data class ExamGroupResponse(
    override val uuid: UUID,
    override val name: String,
    override val created: Instant = Instant.now(),
    override val lastModified: Instant,
    override val deleted: Boolean
) : BaseResponse
