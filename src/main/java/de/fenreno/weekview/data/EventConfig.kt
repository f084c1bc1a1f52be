package de.fenreno.weekview.data

/**
 * Which fields an event shows: the short name instead of the name, the start time, the type, the
 * teacher, the location and the end time.
 */
data class EventConfig(
    val useShortName: Boolean,
    val showTimeStart: Boolean,
    val showType: Boolean,
    val showTeacher: Boolean,
    val showLocation: Boolean,
    val showTimeEnd: Boolean,
)
