package de.fenreno.weekview.data

import de.fenreno.weekview.util.TimeSpan
import java.time.LocalDate

/**
 * Something shown in the week view.
 */
sealed class Event {
    abstract val id: Long

    /**
     * An event on one [date] during [time]. [textColor] and [backgroundColor] are ARGB colours.
     */
    data class Single(
        override val id: Long,
        val date: LocalDate,
        val name: String?,
        val shortName: String,
        val teacher: String?,
        val time: TimeSpan,
        val type: String?,
        val location: String?,
        val textColor: Int,
        val backgroundColor: Int,
    ) : Event()
}
