/*
 * Contract for recording whether the user has rated the app.
 */
package com.fenreno.timetable.app.services.rating

interface RatingService {
    fun setAppRated(isRated: Boolean)
}
