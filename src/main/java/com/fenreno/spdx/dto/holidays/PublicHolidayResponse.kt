/*
 * Immutable value that returns one holiday with its UUID, name, date span, HolidayType and a
 * non-null meta string.
 */
package com.fenreno.spdx.dto.holidays

import com.fenreno.spdx.common.HolidayType
import java.time.LocalDate
import java.util.UUID

data class PublicHolidayResponse(
        val uuid: UUID,
        val name: String,
        val fromDate: LocalDate,
        val toDate: LocalDate,
        val type: HolidayType,
        val meta: String
)
