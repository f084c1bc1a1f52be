/*
 * Immutable value for one holiday covering a set of RegionCode entries, with nullable source and
 * reference and no UUID.
 */
package com.fenreno.spdx.dto.holidays

import com.fenreno.spdx.common.HolidayType
import de.fenreno.cloudapi.data.RegionCode
import java.time.LocalDate

/**
 * Generated equality compares regions as a Set, so their order does not matter.
 */
data class RegionalHolidayResponse(
        val name: String,
        val fromDate: LocalDate,
        val toDate: LocalDate,
        val regions: Set<RegionCode>,
        val type: HolidayType,
        val source: String?,
        val reference: String?
)
