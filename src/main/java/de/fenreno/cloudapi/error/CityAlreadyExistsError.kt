/*
 * Error raised when a city already exists; it exposes the city's name.
 */
package de.fenreno.cloudapi.error

import de.fenreno.cloudapi.dto.institutions.CityDto

data class CityAlreadyExistsError(internal val city: CityDto): Error("City $city already exists "){
    val cityName = city.name
}
