package com.fenreno.timetable.app.ui.holidays.download

import com.fenreno.database.room.RoomHoliday
import de.fenreno.cloudapi.data.Holiday
import de.fenreno.cloudapi.data.Institution

/**
 * What the holiday download shows. The view model writes it with the names of its constructors;
 * the screen reads the same values under the names after them.
 */
sealed interface HolidayDownloadState {
    data object LoadingState : HolidayDownloadState

    /** OpenSettings: no institution is chosen yet; Retry: the holidays could not be fetched. */
    sealed interface ErrorState : HolidayDownloadState {
        data object OpenSettings : ErrorState
        data object Retry : ErrorState
    }

    /** The institution has no holidays to download. */
    data class EmptyState(val region: Institution) : HolidayDownloadState {
        val defaultInstitution: Institution get() = region
    }

    /** The institution's holidays, the ones checked, and the holidays stored already. */
    data class LoadedState(
        val region: Institution,
        val available: List<Holiday>,
        val selected: List<Holiday>,
        val alreadySaved: List<RoomHoliday>,
    ) : HolidayDownloadState {
        val institution: Institution? get() = region
        val defaultInstitution: Institution get() = region
        val holidays: List<Holiday> get() = available
        val selectedHolidays: List<Holiday> get() = selected
        val savedHolidays: List<RoomHoliday> get() = alreadySaved
    }
}
