/*
 * Retrofit declaration of the backend's city, region, country, institution and holiday routes.
 * Each suspend function returns the raw Response, so that BackendService.institutionBackend can
 * check the status code before taking the body. Path placeholders in braces are filled from the
 * matching @Path arguments. The @Body objects are serialized by whatever converter the Retrofit
 * instance was built with.
 */
package de.fenreno.cloudapi.core.api

import de.fenreno.cloudapi.dto.holidays.HolidayDto
import de.fenreno.cloudapi.dto.institutions.CityDto
import de.fenreno.cloudapi.dto.institutions.CountryDto
import de.fenreno.cloudapi.dto.institutions.InstitutionDto
import de.fenreno.cloudapi.dto.institutions.RegionDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface InstitutionEndpoint {
    @POST("/api/cities/add")
    suspend fun postCity(@Body city: CityDto): Response<CityDto>

    @GET("/api/cities/{regionCode}")
    suspend fun getCities(@Path("regionCode") regionCode: String): Response<List<CityDto>>

    @GET("/api/regions/{countryCode}")
    suspend fun getRegions(@Path("countryCode") countryCode: String): Response<List<RegionDto>>

    /**
     * The limit goes into the path as a segment, not as a query parameter.
     */
    @GET("/api/countries/{limit}")
    suspend fun getCountries(@Path("limit") limit: Int): Response<List<CountryDto>>

    @GET("/api/v2/institution/{id}")
    suspend fun getInstitution(@Path(value = "id") institutionId: String): Response<InstitutionDto>

    /**
     * Because cityName is marked encoded = true, Retrofit inserts it without escaping, so the
     * caller must percent-encode it first, for example writing a space as %20.
     */
    @GET("/api/v2/institutions/{regionCode}/{cityName}")
    suspend fun getInstitutions(@Path("regionCode") regionCode: String, @Path(value = "cityName", encoded = true) cityName: String): Response<List<InstitutionDto>>

    @POST("/api/v2/institution/add")
    suspend fun postInstitution(@Body institution: InstitutionDto): Response<InstitutionDto>

    @PUT("/api/v2/institution/{id}")
    suspend fun updateInstitution(@Path(value = "id") cloudId: String, @Body institution: InstitutionDto): Response<InstitutionDto>

    /**
     * The declared result is a list of holidays, not only the single holiday that was posted.
     */
    @POST("/api/v2/holiday/{institutionId}")
    suspend fun postHoliday(@Path(value = "institutionId") institutionId: String, @Body holiday: HolidayDto): Response<List<HolidayDto>>

    @PUT("/api/v2/holiday/{holidayId}")
    suspend fun putHoliday(@Path(value = "holidayId") holidayId: String, @Body holiday: HolidayDto): Response<Unit>
}
