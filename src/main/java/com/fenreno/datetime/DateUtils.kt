package com.fenreno.datetime

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** Conversions between java.util.Date (as date pickers hand them) and local days, in the device's time zone. */
object DateUtils {

    @JvmStatic
    fun localDateToDate(date: LocalDate): Date = Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant())

    @JvmStatic
    fun dateToEpochDays(date: Date): Long = dateToLocalDate(date).toEpochDay()
}
