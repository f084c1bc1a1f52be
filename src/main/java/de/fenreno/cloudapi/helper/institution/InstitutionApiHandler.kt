/*
 * Wraps remote institution and location endpoints as suspend calls that run on the IO dispatcher
 * and return ApiResult. Creating and listing institutions go through an authenticated
 * InstitutionApi built from the current account's token. Country, region and city lookups use a
 * LocationApi taken from ServiceLocator without a token. Each call logs, turns thrown exceptions
 * into ApiResult.Error, and converts response bodies to domain models with the private mappers at
 * the end.
 */
package de.fenreno.cloudapi.helper.institution

import api.InstitutionApi
import api.LocationApi
import model.City
import model.Country
import model.Institution
import model.Region
import logger.AppLogger
import com.fenreno.spdx.common.CountryCode
import com.fenreno.spdx.common.RegionCode
import com.fenreno.spdx.dto.institution.CityResponse
import com.fenreno.spdx.dto.institution.CountryResponse
import com.fenreno.spdx.dto.institution.InstitutionCreationRequest
import com.fenreno.spdx.dto.institution.InstitutionResponse
import com.fenreno.spdx.dto.institution.RegionResponse
import de.fenreno.cloudapi.core.ApiResult
import de.fenreno.cloudapi.core.ServiceLocator
import de.fenreno.cloudapi.helper.account.Account
import de.fenreno.cloudapi.helper.account.CredentialsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class InstitutionApiHandler(
    private val credentialsService: CredentialsService,
) {
    /**
     * Maps each emitted account to an InstitutionApi authenticated with its token, or to null when
     * there is no account or token. The flow is built once, but the mapping runs again on every
     * collection.
     */
    private val institutionApiFlow: Flow<InstitutionApi?> by lazy {
        credentialsService.accountFlow().map { account: Account? ->
            val token: String? = account?.token
            token?.let { ServiceLocator.getAuthenticated(InstitutionApi::class.java, it) }
        }

    }

    /**
     * Despite its name, holds the LocationApi, obtained without authentication; only the location
     * lookups use it.
     */
    private val institutionApi: LocationApi by lazy {
        ServiceLocator.get(LocationApi::class.java)
    }

    /**
     * Authenticated institution API of the current account.
     * Its availability depends on the authenticated user.
     */
    private suspend fun getInstitutionApi(): InstitutionApi? {
        // Reads just the first emitted value, so the API matches the account at call time. The
        // result is null when the flow completes without emitting or that account has no token.
        return institutionApiFlow.firstOrNull()
    }

    suspend fun createInstitution(institutionCreationRequest: InstitutionCreationRequest): ApiResult<Institution> {
        AppLogger.debug("Creating institution $institutionCreationRequest")
        return withContext(Dispatchers.IO) {
            // This lookup sits outside the try, so an exception from the account flow propagates
            // instead of becoming ApiResult.Error. With no authenticated API, Empty is returned
            // and no request is sent.
            val institutionApi1 = getInstitutionApi() ?: return@withContext ApiResult.Empty
            return@withContext try {
                ApiResult.fromResponse(institutionApi1.createInstitution(institutionCreationRequest)) { it.toInstitution() }
            } catch (e: Exception) {
                AppLogger.error(e, "Error creating institution")
                ApiResult.Error(e)
            }
        }
    }

    /**
     * Fetch all available institutions for a city.
     *
     * Note: ApiResult.Error will be returned if the API call throws an exception.
     * ApiResult.Empty will be returned if no authenticated institution API is available.
     */
    suspend fun fetchAllInstitutions(city: City): ApiResult<List<Institution>> =
        withContext(Dispatchers.IO) {
        AppLogger.debug("Fetching institutions for ${city.name}")
        return@withContext try {
            // Unlike in createInstitution, the lookup is inside the try, so failures while reading
            // the account flow become ApiResult.Error.
            val api = getInstitutionApi() ?: return@withContext ApiResult.Empty
            val baseResponse = api.getInstitutions(city.id.toString())
            ApiResult.fromResponse(baseResponse) { it.toInstitutionList() }
        } catch (e: Exception) {
            AppLogger.error(e, "Error fetching institutions")
            ApiResult.Error(e)
        }
    }

    suspend fun fetchCities(regionCode: RegionCode): ApiResult<List<City>> = withContext(Dispatchers.IO) {
        AppLogger.debug("Fetching cities for $regionCode")
        return@withContext try {
            // The country code is read from the region code itself, so callers pass only the
            // region.
            val baseResponse = institutionApi.getCities(regionCode.countryCode, regionCode)
            ApiResult.fromResponse(baseResponse) { it.toCityList() }
        } catch (e: Exception) {
            AppLogger.error(e, "Error fetching cities")
            ApiResult.Error(e)
        }
    }

    suspend fun fetchCountries(): ApiResult<List<Country>> = withContext(Dispatchers.IO) {
        return@withContext try {
            ApiResult.fromResponse(institutionApi.getCountries()) { it.toCountryList() }
        } catch (e: Exception) {
            AppLogger.error(e, "Error fetching countries")
            ApiResult.Error(e)
        }

    }

    suspend fun fetchRegions(countryCode: CountryCode): ApiResult<List<Region>> = withContext(Dispatchers.IO) {
        AppLogger.debug("Fetching regions for $countryCode")
        return@withContext try {
            ApiResult.fromResponse(institutionApi.getRegions(countryCode)) { it.toRegionList()
            }
        } catch (e: Exception) {
            AppLogger.error(e, "Error fetching regions")
            ApiResult.Error(e)
        }
    }
}

private fun InstitutionResponse.toInstitution(): Institution = Institution.from(this)

/**
 * Logs every institution name at info level while mapping; an empty response yields an empty list.
 */
private fun List<InstitutionResponse>.toInstitutionList(): List<Institution> {
    return map {
        AppLogger.info("Mapping ${it.name}")
        Institution.from(it)
    }
}

private fun List<CountryResponse>.toCountryList(): List<Country> = map { Country.from(it) }

private fun List<CityResponse>.toCityList(): List<City> = map { City.from(it) }

private fun List<RegionResponse>.toRegionList(): List<Region> = map { Region.from(it) }
