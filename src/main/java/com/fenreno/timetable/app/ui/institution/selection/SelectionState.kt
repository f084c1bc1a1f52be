/*
 * Describes how far a selection has gone. Each level carries every value chosen above it, so the
 * type alone shows which steps are complete.
 */
package com.fenreno.timetable.app.ui.institution.selection

sealed class SelectionState {
    /**
     * Marks a selection without even a country, and every setter in SelectionLiveData leaves it
     * unchanged.
     */
    object Nothing : SelectionState()
    data class Country(
        val country: de.fenreno.cloudapi.data.Country
    ) : SelectionState()

    data class Region(
        val country: de.fenreno.cloudapi.data.Country,
        val region: de.fenreno.cloudapi.data.Region
    ) : SelectionState()

    data class City(
        val country: de.fenreno.cloudapi.data.Country,
        val region: de.fenreno.cloudapi.data.Region,
        val city: de.fenreno.cloudapi.data.City,
    ) : SelectionState()
    data class Institution(
        val country: de.fenreno.cloudapi.data.Country,
        val region: de.fenreno.cloudapi.data.Region,
        val city: de.fenreno.cloudapi.data.City,
        val institution: de.fenreno.cloudapi.data.Institution,
    ) : SelectionState()
}
