/*
 * Keeps the chosen country, region, city and institution in SharedPreferences as Gson JSON and
 * forwards institution creation and lookup to InstitutionBackend. Each property is read from prefs
 * once, at construction. After that, reads come from the backing field. Every setter first writes
 * the JSON and then updates the field.
 */
package de.fenreno.cloudapi.services

import android.content.SharedPreferences
import android.net.Uri
import com.fenreno.spdx.common.CountryCode
import com.google.gson.Gson
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.PostalCode
import de.fenreno.cloudapi.data.Region
import de.fenreno.cloudapi.dto.GeoLocation
import de.fenreno.cloudapi.dto.UrlDto
import de.fenreno.cloudapi.dto.institutions.InstitutionDto
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Service for managing institution-related data in the cloud.
 */
@Singleton
class InstitutionServiceImpl @Inject constructor(
    val prefs: SharedPreferences,
    private val institutionBackend: InstitutionBackend,
    private val gson: Gson,
) : InstitutionService {

    /**
     * Built from the default locale only when no country is stored, and computed at most once. For
     * example, de_DE gives code "DE", while a locale without a country, such as plain "en", gives
     * "xx" with the name "Unknown".
     */
    private val fallbackCountry by lazy {
        val country = Locale.getDefault()
        Timber.d("Fallback country: $country, ${country.country}")
        // Requires exactly two characters, so three-digit numeric region codes such as the 419 in
        // es_419 fall through to "xx".
        country.country.takeIf { it.isNotBlank() && it.length == 2 }?.let {
            Country(CountryCode(it), country.displayCountry)
        } ?: run {
            Timber.w("Got no valid country code: ${country.country}")
            Country(CountryCode("xx"), "Unknown")
        }
    }

    /**
     * The initializer bypasses the setter, so a fallback country is used in memory but not written
     * to prefs.
     */
    override var country: Country = loadCountry()
        set(value) {
            // apply() writes asynchronously. The field is updated right away either way.
            prefs.edit().putString(PREF_KEY_COUNTRY, value.toJson(gson)).apply()
            field = value
        }

    override var region: Region? = loadRegion()
        set(value) {
            // Passing null to putString removes the key, so the next load returns null.
            prefs.edit().putString(PREF_KEY_REGION, value?.toJson(gson)).apply()
            field = value
        }

    override var city: City? = loadCity()
        set(value) {
            prefs.edit().putString(PREF_KEY_CITY, value?.toJson(gson)).apply()
            field = value
        }

    override var institution: Institution? = loadInstitution()
        set(value) {
            prefs.edit().putString(PREF_KEY_INSTITUTION, value?.toJson(gson)).apply()
            field = value
        }

    private fun loadCountry(): Country {
        val json = prefs.getString(PREF_KEY_COUNTRY, null)
        // A missing key yields the locale-based fallback instead of null.
        return json?.let { Country.fromJson(gson, it) } ?: fallbackCountry
    }

    private fun loadRegion(): Region? {
        val json = prefs.getString(PREF_KEY_REGION, null)
        return json?.let { Region.fromJson(gson, it) }
    }

    private fun loadCity(): City? {
        val json = prefs.getString(PREF_KEY_CITY, null)
        return json?.let { City.fromJson(gson, it) }
    }

    private fun loadInstitution(): Institution? {
        val json = prefs.getString(PREF_KEY_INSTITUTION, null)
        return json?.let { Institution.fromJson(gson, it) }
    }

    /**
     * The DTO is sent with holidays and cloudId left null, the postal code unwrapped to its raw
     * value, and each Uri wrapped in a UrlDto. The City is passed again beside it. The result is
     * not stored in the institution property, so the caller has to set that.
     */
    override suspend fun createInstitution(
        name: String,
        city: City,
        postalCode: PostalCode?,
        urls: Set<Uri>,
        googlePlaceId: String,
        location: GeoLocation,
        address: String?,
        phoneNumber: String?
    ) = institutionBackend.createInstitution(
        InstitutionDto(
            name = name,
            postalCode = postalCode?.value,
            address = address,
            city = city.toDto(),
            googlePlacesId = googlePlaceId,
            holidays = null,
            cloudId = null,
            location = location,
            phoneNumber = phoneNumber,
            urls = urls.asSequence().map { UrlDto(it) }.toMutableSet()
        ),
        city = city
    )

    /**
     * Passes the lookup through without updating the institution property.
     */
    override suspend fun fetchInstitution(cloudId: String): Institution {
        return institutionBackend.fetchInstitution(cloudId)
    }

    companion object {
        /**
         * These keys name the stored prefs entries, so renaming one leaves its previously saved
         * value unread.
         */
        private const val PREF_KEY_COUNTRY = "my_country"
        private const val PREF_KEY_REGION = "my_region"
        private const val PREF_KEY_CITY = "my_city"
        private const val PREF_KEY_INSTITUTION = "my_institution"
    }


}
