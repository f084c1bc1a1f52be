package com.fenreno.datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

/** Milliseconds since the epoch of the start of this day in the device's time zone. */
fun LocalDate.toUtcMillis(): Long = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** Milliseconds since the epoch of this date and time in the device's time zone. */
fun LocalDateTime.toUtcMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

fun LocalTime.totalMinutesSinceMidnight(): Int = hour * 60 + minute

/** The day of [date] in the device's time zone. */
fun dateToLocalDate(date: Date): LocalDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
