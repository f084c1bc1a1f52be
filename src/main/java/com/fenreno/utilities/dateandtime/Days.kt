/*
 * Builds the seven weekdays as WeekDay values in the default locale's order, starting from the
 * first day of the week that Calendar reports.
 */
package com.fenreno.utilities.dateandtime

import java.text.DateFormatSymbols
import java.util.Calendar

object Days {

    /**
     * e.g. SU, MO, TU, WE, TH, FR, SA
     */
    fun createListStartingOnFirstDayOfTheWeek(): List<WeekDay> {
        val firstDay = firstDayOfTheWeek()

        val week = mutableListOf<WeekDay>()
        val days = DateFormatSymbols().weekdays

        for (i in firstDay until firstDay + 7) {
            // Wraps i back into 1..7. With firstDay 2 (Monday), i runs from 2 to 8, and 8 becomes
            // (7 % 7) + 1 = 1, so Sunday comes last.
            val day = (i - 1) % 7 + 1

            val dayString = days[day]
            if (dayString.isNullOrEmpty()) throw IllegalStateException("Invalid day id: $day")

            week.add(WeekDay.fromCalendarId(day))
        }
        return week
    }

    /**
     * SUNDAY = 1, MONDAY = 2, .. SATURDAY = 7
     */
    private fun firstDayOfTheWeek(): Int {
        val calendar: Calendar = Calendar.getInstance()
        return calendar.firstDayOfWeek
    }
}
