/*
 * Reverse-geocodes a LatLng into at most one Address with the platform Geocoder on the IO
 * dispatcher, returning null when there is no match or the lookup throws an IOException.
 */
package com.fenreno.timetable.misc.googleapi.places

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.util.Locale

/**
 * Helper to decode a LatLng into an actual address.
 */
suspend fun LatLng.decode(context: Context): Address? = withContext(Dispatchers.IO) {
    var address: Address? = null
    // The default locale sets the language of the returned address text.
    val geoCoder = Geocoder(context, Locale.getDefault())
    try {
        // Read from Geo Service
        val list = geoCoder.getFromLocation(latitude, longitude, 1)
        // A null and an empty result are handled alike: a warning is logged and address stays
        // null.
        if (list != null && !list.isEmpty()) {
            address = list[0]
        } else {
            Timber.w("Geo coding did not return any results!")
        }
    } catch (e: IOException) {
        // Only IOException is caught here; any other exception from the geocoder reaches the
        // caller.
        Timber.e(e, "Geocoding failed")
    }

    return@withContext address
}
