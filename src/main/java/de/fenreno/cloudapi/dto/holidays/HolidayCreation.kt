/*
 * Carries a holiday's name and its first and last dates.
 */
package de.fenreno.cloudapi.dto.holidays

import java.time.LocalDate

data class HolidayCreation (
        val name: String,
        val start: LocalDate,
        val end: LocalDate
)
