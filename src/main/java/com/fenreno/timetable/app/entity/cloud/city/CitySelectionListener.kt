/*
 * Callbacks from city rows: choosing a listed city or adding one.
 */
package com.fenreno.timetable.app.entity.cloud.city

import de.fenreno.cloudapi.data.City

interface CitySelectionListener {
    fun onAddCityClicked()
    fun onCitySelected(city: City)
}
