package dates

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** A span of days, both ends included. */
data class DateRange(val start: LocalDate, val end: LocalDate) {
    /** Number of days in the range: 3 to 5 May has three. */
    val days: Long get() = ChronoUnit.DAYS.between(start, end) + 1
}
