package de.fenreno.weekview.util

import java.time.Duration
import java.time.LocalTime

/**
 * A span of a day from [start] to its end, e.g. a lesson from 08:00 to 08:45.
 *
 * The end is one value under two names, [endInclusive] and [endExclusive]: a [LocalTime] has nothing
 * after [LocalTime.MAX], so a span that runs to the end of the day ends at MAX under either reading,
 * and the nanosecond between the two is below anything a timetable shows.
 */
class TimeSpan(val start: LocalTime, val endInclusive: LocalTime) {

    val endExclusive: LocalTime
        get() = endInclusive

    fun copy(start: LocalTime = this.start, endExclusive: LocalTime = this.endExclusive) = TimeSpan(start, endExclusive)

    override fun equals(other: Any?) = other is TimeSpan && start == other.start && endInclusive == other.endInclusive

    override fun hashCode() = 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString() = "TimeSpan(start=$start, end=$endInclusive)"

    companion object {
        /**
         * The span from [time] lasting [duration]. The end wraps at midnight like [LocalTime.plus].
         */
        fun of(time: LocalTime, duration: Duration) = TimeSpan(time, time.plus(duration))
    }
}
