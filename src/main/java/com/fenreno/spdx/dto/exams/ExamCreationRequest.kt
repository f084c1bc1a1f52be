/*
 * Carries the fields needed to create an exam; subject and schedule are required ids, while
 * description, grade, group and type may be null.
 */
package com.fenreno.spdx.dto.exams

import com.fenreno.spdx.dto.NamedCreationRequest
import java.time.Instant
import java.util.UUID

data class ExamCreationRequest(
    override val name: String,
    val dateTime: Instant,
    val weight: Double,
    val description: String?,
    val graded: Boolean,
    val grade: Double?,
    val subject: UUID,
    val schedule: UUID,
    val group: UUID?,
    val type: UUID?
): NamedCreationRequest
