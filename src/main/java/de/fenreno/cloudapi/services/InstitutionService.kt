/*
 * Holds the user's chosen country, region, city and institution. It also creates an institution in
 * the backend and fetches one by cloud id. Country always has a value, while the other three may
 * be unset.
 */
package de.fenreno.cloudapi.services

import android.net.Uri
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.PostalCode
import de.fenreno.cloudapi.data.Region
import de.fenreno.cloudapi.dto.GeoLocation

interface InstitutionService {
    var country: Country

    var region: Region?

    var city: City?

    var institution: Institution?

    suspend fun createInstitution(
        name: String,
        city: City,
        postalCode: PostalCode?,
        urls: Set<Uri>,
        googlePlaceId: String,
        location: GeoLocation,
        address: String?,
        phoneNumber: String?
    ): Institution

    suspend fun fetchInstitution(cloudId: String): Institution

}
