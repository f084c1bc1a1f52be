/*
 * Wraps a Calendar day number, from 1 = Sunday to 7 = Saturday, together with its locale name, and
 * converts it to and from DayOfWeek. Equality and hashing use only the number, while ordering
 * follows the locale's week start.
 */
package com.fenreno.utilities.dateandtime

import java.text.DateFormatSymbols
import java.time.DayOfWeek

@Deprecated("DayOfWeek should be used instead", ReplaceWith("DayOfWeek"))
class WeekDay private constructor(
    val calendarDayId: Int,
    val name: String
) : Comparable<WeekDay> {

    companion object {
        fun fromCalendarId(dayId: Int): WeekDay {
            val dayNames = DateFormatSymbols().weekdays
            val shortNames = DateFormatSymbols().shortWeekdays
            // Ids outside 1..7 fall back to Sunday.
            return if (dayId in 1..7) {
                WeekDay(dayId, dayNames[dayId])
            } else WeekDay(1, dayNames[1])
        }

        fun toWeekDay(day: DayOfWeek): WeekDay {
            // DayOfWeek runs from Monday = 1 to Sunday = 7, so SUNDAY gives 7 % 7 + 1 = 1.
            return fromCalendarId(day.value % 7 + 1)
        }
    }


    override fun compareTo(other: WeekDay): Int {
        if (this.calendarDayId == other.calendarDayId) return 0
        val weekStartingOnDay = Days.createListStartingOnFirstDayOfTheWeek()
        // Whichever day comes first in the locale's week is the smaller.
        weekStartingOnDay.forEach {
            if (it.calendarDayId == other.calendarDayId) return 1
            if (it.calendarDayId == this.calendarDayId) return -1
        }
        throw IllegalStateException("should not happen")
    }


    fun toDayOfWeek(): DayOfWeek {
        // Calendar Monday, 2, gives 8 % 7 = 1, which is MONDAY. Sunday, 1, gives 0 and is mapped
        // to SUNDAY.
        val adjusted = (calendarDayId + 6) % 7
        return if (adjusted == 0) DayOfWeek.SUNDAY else DayOfWeek.of(adjusted)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeekDay

        return calendarDayId == other.calendarDayId
    }

    override fun hashCode(): Int {
        return calendarDayId
    }

}
