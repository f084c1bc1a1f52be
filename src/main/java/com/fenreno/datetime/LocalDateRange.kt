package com.fenreno.datetime

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** The days from [start] to [endInclusive], both included. */
data class LocalDateRange(
    override val start: LocalDate,
    override val endInclusive: LocalDate
) : ClosedRange<LocalDate> {

    /** Number of days in the range: a range from 3 to 5 May has three. */
    val length: Long
        get() = ChronoUnit.DAYS.between(start, endInclusive) + 1
}
