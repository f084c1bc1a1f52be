/*
 * Wraps three backend holiday calls in suspend functions: checking whether an institution has
 * holidays in a date range, publishing an institutional holiday, and loading regional holidays as
 * Holiday models. The first two read the current access token from the credentials state and throw
 * an unauthorized error when it is missing. The regional lookup passes null instead of a token.
 */
package de.fenreno.cloudapi.services

import com.fenreno.spdx.dto.holidays.InstitutionalHolidayCreationRequest
import de.fenreno.cloudapi.core.ApiCreationUtil
import de.fenreno.cloudapi.error.ApiError
import de.fenreno.cloudapi.helper.account.CredentialsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import model.Holiday
import model.Institution
import time.DateRange

class HolidayBackendServiceImpl(private val credentialsService: CredentialsService) : HolidayBackendService {

    /**
     * Returns true when the backend lists at least one holiday for the institution between
     * range.start and range.end, and false for an empty list.
     */
    override suspend fun holidayExists(institution: Institution, range: DateRange): Boolean {
        return withContext(Dispatchers.b()) {
            val accessToken = credentialsService.credentialsState().value?.accessToken()
                ?: throw ApiError.AuthorizationError.Unauthorized.d
            val holidays = ApiCreationUtil.createService(accessToken = accessToken) {
                it.getInstitutionalHolidays(institution.uuid, range.start, range.end)
            }
            return@withContext holidays.isNotEmpty()
        }
    }

    /**
     * Publishes the given [request] to the backend and logs the created holiday.
     */
    override suspend fun publishHoliday(request: InstitutionalHolidayCreationRequest, institution: Institution) {
        // This method has no withContext switch, so it runs on the caller's context.
        val accessToken = credentialsService.credentialsState().value?.accessToken() ?: throw ApiError.AuthorizationError.Unauthorized.d
        val response = ApiCreationUtil.createService(accessToken = accessToken) {
            it.publishHoliday(request)
        }
        AppLogger.log("Published holiday (${response.name}) successfully: ${response.uuid}")
    }

    override suspend fun fetchRegionalHolidays(regionCode: String): List<Holiday> {
        return withContext(Dispatchers.b()) {
            val response = ApiCreationUtil.createDefaultService(null) {
                it.getRegionalHolidays(regionCode)
            }
            // Each response item becomes a Holiday through Holiday.fromResponse, and map keeps the
            // backend's order.
            response.map { Holiday.fromResponse(it) }
        }
    }
}
