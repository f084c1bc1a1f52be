package com.fenreno.datetime

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * The calendar day of [date] in the device's time zone.
 */
fun dateToLocalDate(date: Date): LocalDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
