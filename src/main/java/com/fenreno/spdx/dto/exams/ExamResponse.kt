package com.fenreno.spdx.dto.exams

import com.fenreno.spdx.dto.BaseResponse
import de.fenreno.cloudapi.dto.ObjectWithId
import java.time.Instant
import java.util.UUID

/**
 * Exam as sent to clients. Omitting created stamps Instant.now() at construction, so mapping an
 * existing exam without it reports the mapping time, not its creation time. Subject and schedule
 * are always present; group and type may be null.
 */
data class ExamResponse(
        override val uuid: UUID,
        override val name: String,
        override val created: Instant = Instant.now(),
        override val lastModified: Instant,
        override val deleted: Boolean,

        /**
         * The date and time the exam takes place.
         */
        val dateTime: Instant,

        /**
         * The weight of the exam.
         */
        val weight: Double,

        /**
         * Optional description of the exam.
         */
        val description: String?,

        /**
         * Whether the [grade] is available for this exam.
         */
        val graded: Boolean,

        /**
         * The grade of this exam, if any.
         */
        val grade: Double?,

        /**
         * The subject of this exam.
         */
        val subject: ObjectWithId,

        /**
         * The exam schedule this exam is part of.
         */
        val schedule: ObjectWithId,

        /**
         * The exam group this exam belongs to, if any.
         */
        val group: ExamGroupResponse?,

        /**
         * The exam type of this exam, if any.
         */
        val type: ExamTypeResponse?
) : BaseResponse
