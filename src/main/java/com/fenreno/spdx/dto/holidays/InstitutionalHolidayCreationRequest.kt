/*
 * Holds the input for one holiday tied to a single institution UUID, with nullable source and
 * reference.
 */
package com.fenreno.spdx.dto.holidays

import java.time.LocalDate
import java.util.UUID

data class InstitutionalHolidayCreationRequest(
    val name: String,
    val fromDate: LocalDate,
    val toDate: LocalDate,
    val institution: UUID,
    val source: String?,
    val reference: String?
)
