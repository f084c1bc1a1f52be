package com.fenreno.timetable.misc

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Date formats of the device's locale. */
object DateFormats {
    fun shortDate(): DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
}
