package de.fenreno.cloudapi.services

import com.fenreno.spdx.dto.holidays.InstitutionalHolidayCreationRequest
import dates.DateRange
import de.fenreno.cloudapi.data.Institution

/** The holidays of the cloud backend. */
interface HolidayBackendService {
    /** Whether the institution already has a holiday over exactly this range. */
    suspend fun holidayExists(institution: Institution, range: DateRange): Boolean

    /** Publishes a holiday to the institution. */
    suspend fun createHoliday(request: InstitutionalHolidayCreationRequest, institution: Institution)
}
