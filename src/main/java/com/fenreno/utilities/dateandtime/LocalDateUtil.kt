/*
 * Bridges java.time values to older APIs. A LocalDate's day of week becomes a WeekDay through its
 * Calendar constant. A LocalTime is formatted with the device's own time format.
 */
package com.fenreno.utilities.dateandtime

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

object LocalDateUtil {

    fun dayLocalDateDayOfWeekToCalendarDay(date: LocalDate): WeekDay {
        return when (date.dayOfWeek) {
            DayOfWeek.MONDAY -> Calendar.MONDAY
            DayOfWeek.TUESDAY -> Calendar.TUESDAY
            DayOfWeek.WEDNESDAY -> Calendar.WEDNESDAY
            DayOfWeek.THURSDAY -> Calendar.THURSDAY
            DayOfWeek.FRIDAY -> Calendar.FRIDAY
            DayOfWeek.SATURDAY -> Calendar.SATURDAY
            DayOfWeek.SUNDAY -> Calendar.SUNDAY
            null -> throw IllegalStateException("not a valid day id")
        }.let { WeekDay.fromCalendarId(it) }
    }

    fun formatTime(time: LocalTime, context: Context): String {
        // Reuse the pattern of the system's time format
        val pattern = DateFormat.getTimeFormat(context) as SimpleDateFormat
        // The SimpleDateFormat pattern string is reused as a DateTimeFormatter pattern, so the
        // output follows the user's 12- or 24-hour setting.
        return DateTimeFormatter.ofPattern(pattern.toPattern()).format(time)
    }


}
