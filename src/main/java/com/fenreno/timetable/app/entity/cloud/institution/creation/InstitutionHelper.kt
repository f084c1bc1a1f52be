package com.fenreno.timetable.app.entity.cloud.institution.creation

import com.fenreno.timetable.misc.googleapi.places.GoogleGeoPlace
import de.fenreno.cloudapi.data.Institution

fun Institution.update(geoPlace: GoogleGeoPlace): Institution {
    TODO("Implement here or move to InstitutionService")
}
