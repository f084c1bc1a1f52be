/*
 * Saves the rated flag as a boolean in the injected SharedPreferences, under the key held in
 * IS_APP_RATED.
 */
package com.fenreno.timetable.app.services.rating

import android.content.SharedPreferences

import javax.inject.Inject

class RatingServiceImpl @Inject constructor(val sharedPreferences: SharedPreferences) : RatingService {
    override fun setAppRated(isRated: Boolean) {

        with(sharedPreferences.edit()) {
            putBoolean(IS_APP_RATED, isRated)
            // commit writes synchronously on the calling thread, not in the background.
            commit()
        }
    }

    private val IS_APP_RATED: String = "app_is_rated"

}
