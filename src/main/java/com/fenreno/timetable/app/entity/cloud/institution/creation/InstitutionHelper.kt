package com.fenreno.timetable.app.entity.cloud.institution.creation

import com.fenreno.timetable.misc.googleapi.places.GoogleGeoPlace
import de.fenreno.cloudapi.data.Institution

/**
 * Takes name, address and place id of the [geoPlace] the user confirmed; what the place lacks stays.
 */
fun Institution.update(geoPlace: GoogleGeoPlace): Institution = copy(
    name = geoPlace.name ?: name,
    address = geoPlace.address ?: address,
    googlePlacesId = geoPlace.placeId ?: googlePlacesId
)
