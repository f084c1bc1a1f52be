/*
 * Turns a chosen place into an institution for one fixed city and saves it through the institution
 * service. setPlace geocodes the place and throws if the country or city is wrong. Otherwise it
 * publishes the gathered data as a state in the flow that feed exposes. create then reads the
 * latest state from that flow and sends it to the service. It throws "no state" unless setPlace
 * has emitted before it.
 */
package com.fenreno.timetable.app.entity.cloud.institution.creation

import android.content.Context
import android.net.Uri
import com.google.android.gms.location.places.Place
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.misc.googleapi.places.decode
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.PostalCode
import de.fenreno.cloudapi.dto.GeoLocation
import de.fenreno.cloudapi.services.InstitutionService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Builds an institution from a Google place that lies in the given [city] and saves it online.
 */
class InstitutionCreationPresenter(val city: City) {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var institutionService: InstitutionService

    /**
     * This is the only state shared by setPlace and create. It stays null until a place passes
     * every check, and a failed setPlace leaves the previous value unchanged.
     */
    private val stateFlow = MutableStateFlow<InstitutionCreationState?>(null)

    init {
        // Fills the lateinit fields, so context and institutionService are ready before any method
        // uses them.
        StundenplanApplication.component.inject(this)
    }

    fun feed(): Flow<InstitutionCreationState?> {
        return stateFlow
    }

    /**
     * Takes a [place] and decodes geo coordinates and address.
     * @throws IllegalArgumentException if geocoding fails.
     * @throws CityMismatchError When [city] does not match.
     * @throws CountryMismatchError When the country of [city] does not match.
     */
    suspend fun setPlace(
        place: Place
    ) {
        // A null decode result ends the call with IllegalArgumentException, before any check runs
        // or any state is emitted.
        val decodedAddress = requireNotNull(place.latLng.decode(context)) { "Geocoding did not return a good result" }

        Timber.d("Address for ${place.name} received: $decodedAddress")

        val countryCode = decodedAddress.countryCode
        Timber.d("Checking country: $countryCode")

        val expectedCountryCode = city.countryCode.value
        // The comparison ignores case, so "de" matches "DE". A null country code never equals the
        // expected one, so it also throws and is reported as an empty string.
        if (!countryCode.equals(expectedCountryCode, ignoreCase = true)) {
            throw CountryMismatchError(expectedCountryCode, countryCode.orEmpty())
        }

        val locality = decodedAddress.locality
        Timber.d("Checking city: $locality")

        val expectedCity = city.name
        // A missing locality skips the city check, so only a named locality that differs, ignoring
        // case, is rejected.
        if (locality != null) {
            if (!locality.equals(expectedCity, true)) {
                throw CityMismatchError(expectedCity, locality)
            }
        }

        val schoolName = place.name.toString()
        val address = place.address.toString()
        Timber.d("${schoolName}, $decodedAddress")

        // place type ids: 82 = school, 94 = university
        val schoolTypes = hashSetOf<String>()
        if (place.placeTypes.contains(82)) {
            schoolTypes.add("school")
        }
        if (place.placeTypes.contains(94)) {
            schoolTypes.add("university")
        }
        val websites = hashSetOf<Uri>()
        place.websiteUri?.let {
            websites.add(it)
        }

        val phoneNumber = place.phoneNumber?.toString()
        val geoLocation = GeoLocation(place.latLng.latitude, place.latLng.longitude)

        // The error field stays null. The address comes from the place's own text, while the
        // postal code comes from the geocoded address.
        val state = InstitutionCreationState(
            name = schoolName,
            city = city,
            postalCode = PostalCode(decodedAddress.postalCode),
            urls = websites,
            googlePlaceId = place.id,
            address = address,
            location = geoLocation,
            phoneNumber = phoneNumber,
        )

        stateFlow.emit(state)
    }

    /**
     * Save [Institution] online.
     * @throws IllegalStateException When state is invalid.
     * @return the finished [Institution]
     */
    suspend fun create(): Institution {
        // Reads the latest emitted state. Calling create again reuses that state and sends it to
        // the service a second time.
        val s = stateFlow.value
        if (s == null) {
            throw IllegalStateException("no state")
        }
        if (s.name.isEmpty()) {
            throw IllegalStateException("no name")
        }

        // Only the place id is asserted non-null, and the other optional fields pass through as
        // they are.
        val institution = institutionService.createInstitution(
            name = s.name,
            city = s.city,
            postalCode = s.postalCode,
            urls = s.urls,
            googlePlaceId = s.googlePlaceId!!,
            location = s.location,
            address = s.address,
            phoneNumber = s.phoneNumber
        )

        // Stores the new institution on the service before returning it, so later reads of that
        // property see it.
        institutionService.institution = institution
        return institution
    }
}
