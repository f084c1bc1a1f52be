/*
 * Describes an exam type as returned to clients, including when nested in exam responses.
 */
package com.fenreno.spdx.dto.exams

import com.fenreno.spdx.dto.BaseResponse
import java.time.Instant
import java.util.UUID

/**
 * If created is omitted, it defaults to the construction time.
 */
data class ExamTypeResponse(
        override val name: String,
        override val uuid: UUID,
        override val created: Instant = Instant.now(),
        override val lastModified: Instant,
        override val deleted: Boolean
) : BaseResponse
