/*
 * Wraps the institution endpoints of the backend so that every call goes through
 * backendService.institutionBackend with the basic auth from AccountService and turns the returned
 * DTOs into domain objects. The first argument is either null or a lambda that maps an HTTP status
 * code to a domain error, or to null when that code needs no error. Creating a city turns 422 into
 * CityAlreadyExistsError, and creating an institution turns 409 into
 * InstitutionAlreadyExistsError. fetchInstitution also repairs holidays that have zero epoch days:
 * it writes them back through putHoliday and then fetches the institution again.
 */
package de.fenreno.cloudapi.helper.institution

import com.fenreno.datetime.dateToLocalDate
import de.fenreno.cloudapi.core.backend.BackendService
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Country
import de.fenreno.cloudapi.data.Holiday
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.data.Region
import de.fenreno.cloudapi.data.RegionCode
import de.fenreno.cloudapi.dto.holidays.HolidayDto
import de.fenreno.cloudapi.dto.institutions.CityDto
import de.fenreno.cloudapi.dto.institutions.InstitutionDto
import de.fenreno.cloudapi.error.CityAlreadyExistsError
import de.fenreno.cloudapi.error.EmptyResponseError
import de.fenreno.cloudapi.error.InstitutionAlreadyExistsError
import de.fenreno.cloudapi.helper.account.AccountService
import kotlinx.coroutines.coroutineScope
import timber.log.Timber
import java.time.LocalDate
import java.util.Date
import javax.inject.Inject

class InstitutionBackend @Inject constructor(
    internal val backendService: BackendService,
    internal val accountService: AccountService
) {
    suspend fun fetchCountries(limit: Int): List<Country> = coroutineScope {
        backendService.institutionBackend(null, accountService.requireBasicAuth()) {
            it.getCountries(limit)
        }.map {
            Country.from(it)
        }
    }

    suspend fun fetchRegions(country: Country): List<Region> = coroutineScope {
        backendService.institutionBackend(null, accountService.requireBasicAuth()) {
            it.getRegions(country.countryCode.value)
        }.map {
            Region.from(it)
        }
    }

    suspend fun fetchCities(regionCode: RegionCode): List<City> = coroutineScope {
        backendService.institutionBackend(null, accountService.requireBasicAuth()) {
            it.getCities(regionCode.value)
        }.map {
            City.from(it)
        }
    }

    suspend fun createCity(region: Region, id: String, name: String): City = coroutineScope {
        // The region supplies both the country code and the region code, so the new city always
        // belongs to the region passed in.
        val dto = CityDto(id, region.countryCode.value, region.regionCode.value, name = name)
        backendService.institutionBackend(
            { if (it == 422) CityAlreadyExistsError(dto) else null },
            accountService.requireBasicAuth()
        ) {
            it.postCity(dto)
        }.let {
            City.from(it)
        }
    }

    /**
     * Creates a new institution.
     * A 409 response is mapped to [InstitutionAlreadyExistsError].
     */
    internal suspend fun createInstitution(institutionDto: InstitutionDto, city: City): Institution {
        return backendService.institutionBackend(
            { if (it == 409) InstitutionAlreadyExistsError(institutionDto.name) else null },
            accountService.requireBasicAuth()
        ) {
            it.postInstitution(institutionDto)
        }.let {
            // The response carries no City, so the caller's city is attached to the institution.
            Institution.from(it, city)
        }
    }

    /**
     * Any holiday whose epochDayStart or epochDayEnd is 0 is rebuilt from its localMillisStart and
     * localMillisEnd and then PUT back. If localMillisStart converts to a date of 3 March, the
     * repaired holiday starts on that LocalDate. After any repair, the institution is fetched
     * again recursively and returned only once a fetch needs no repair.
     */
    suspend fun fetchInstitution(institutionId: String): Institution {
        var updated = false
        val dto = backendService.institutionBackend(null, accountService.requireBasicAuth()) {
            it.getInstitution(institutionId)
        }
        // The response must carry holidays, and each repaired holiday must carry a globalId, or
        // the !! operators throw.
        for (holiday in dto.holidays!!) {
            if (holiday.epochDayStart == 0L || holiday.epochDayEnd == 0L) {
                // this holiday has an invalid epoch day. Update and fetch again
                if (!updated) {
                    Timber.d("Updating: %s", dto)
                }
                val localDateStart = dateToLocalDate(Date(holiday.localMillisStart))
                val localDateEnd = dateToLocalDate(Date(holiday.localMillisEnd))
                val holiday2 = Holiday(holiday.globalId!!, holiday.name, localDateStart, localDateEnd)
                putHoliday(holiday2)
                updated = true
            }
        }

        return if (updated) {
            // The refetch uses the cloudId from the response rather than the institutionId
            // argument.
            fetchInstitution(dto.cloudId!!)
        } else {
            // Institutions built here get a null city, unlike fetchAllInstitutions, which attaches
            // the city that was queried.
            Institution.from(dto, null)
        }
    }

    suspend fun fetchAllInstitutions(city: City): List<Institution> = coroutineScope {
        backendService.institutionBackend(null, accountService.requireBasicAuth()) {
            it.getInstitutions(city.regionCode.value, city.name)
        }.map {
            Timber.v("Mapping ${it.name}")
            Institution.from(it, city)
        }
    }

    suspend fun updateInstitution(institution: Institution): Institution {
        return backendService.institutionBackend(null, accountService.requireBasicAuth()) {
            // The city is taken from the argument because the response is mapped without one.
            it.updateInstitution(institution.id, institution.toDto())
        }.let {
            Institution.from(it, institution.city)
        }
    }

    /**
     * The result is the list of holidays from the response, not only the holiday just created.
     */
    suspend fun createHoliday(name: String, start: LocalDate, end: LocalDate, institution: Institution): List<Holiday> {
        val dto = HolidayDto(name, start, end)
        return backendService.institutionBackend(null, accountService.requireBasicAuth()) {
            it.postHoliday(institution.id, dto)
        }.map {
            Holiday.from(it)
        }
    }

    suspend fun putHoliday(holiday: Holiday) {
        Timber.d("Putting holiday $holiday")
        // An EmptyResponseError is logged and swallowed, so a PUT that returns no body still
        // counts as done. Any other error reaches the caller, and that includes calls made from
        // fetchInstitution.
        try {
            backendService.institutionBackend(null, accountService.requireBasicAuth()) {
                it.putHoliday(holiday.id, holiday.toDto())
            }
        } catch (e: EmptyResponseError) {
            Timber.w(e, "Empty response")
        }
    }
}
