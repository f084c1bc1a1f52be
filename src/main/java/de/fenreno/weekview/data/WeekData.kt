package de.fenreno.weekview.data

/**
 * The events of one week, in the order they were added.
 */
class WeekData {
    private val _events = mutableListOf<Event.Single>()

    val events: List<Event.Single>
        get() = _events

    fun add(event: Event.Single) {
        _events.add(event)
    }
}
