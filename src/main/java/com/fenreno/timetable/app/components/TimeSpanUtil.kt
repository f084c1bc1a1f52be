package com.fenreno.timetable.app.components

import de.fenreno.weekview.util.TimeSpan
import java.time.Duration
import java.time.LocalTime

/**
 * Whenever [ofSave] is called and the duration would exceed the limit of [LocalTime], the end time is set to its limit instead.
 */
fun TimeSpan.Companion.ofSave(time: LocalTime, duration: Duration): TimeSpan {
    val endTime = time.plus(duration)

    // LocalTime wraps at midnight, so 23:00 plus 2h gives 01:00, which is before the start. The
    // span is then moved to end at LocalTime.MAX.
    return if (endTime.isBefore(time)) {
        TimeSpan(start = LocalTime.MAX - duration, endInclusive = LocalTime.MAX)
    } else {
        TimeSpan.of(time, duration)
    }
}

fun TimeSpan.Companion.nowSave(duration: Duration) = ofSave(LocalTime.now(), duration)
