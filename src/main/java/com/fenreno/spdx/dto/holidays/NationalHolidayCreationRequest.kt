/*
 * Holds the input for one holiday tied to a country string, with nullable source and reference.
 */
package com.fenreno.spdx.dto.holidays

import java.time.LocalDate

data class NationalHolidayCreationRequest(
        val name: String,
        val fromDate: LocalDate,
        val toDate: LocalDate,
        val country: String,
        val source: String?,
        val reference: String?
)
