/*
 * Declares week settings and maps a date to its rotating week type, which is null when no rotation
 * applies.
 */
package com.fenreno.timetable.app.services.lesson

import com.fenreno.utilities.dateandtime.WeekMode
import com.fenreno.utilities.dateandtime.WeekType

import java.time.LocalDate

interface WeekService {
    val isABWeekEnabled: Boolean
    val isCDWeekEnabled: Boolean
    fun getWeekMode(): WeekMode
    fun switchToNextWeek()
    fun getWeekForDate(date: LocalDate): WeekType?
}
