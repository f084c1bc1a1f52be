package weekday

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * The seven days of the week in the order of the given locale, starting on its first day.
 */
object WeekdayOrder {
    fun daysOrderedByLocale(locale: Locale): List<DayOfWeek> {
        val first = WeekFields.of(locale).firstDayOfWeek
        return (0L until 7L).map { first.plus(it) }
    }
}
