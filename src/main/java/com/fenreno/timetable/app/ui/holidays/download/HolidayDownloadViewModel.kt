/*
 * Loads the holidays offered for the institution held by the institution service, lets the user
 * pick some of them and writes the picked ones into the local holiday store. Injection runs in
 * init before the first load, because the load reads the lateinit fields. A load moves the state
 * from loading to one of four outcomes: an error asking to open settings when no institution is
 * set, an empty state, a loaded state with nothing selected, or a retry error when fetching fails.
 * Selection changes and the download act only on the loaded state.
 */
package com.fenreno.timetable.app.ui.holidays.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.app.base.StundenplanApplication
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import de.fenreno.cloudapi.services.InstitutionService
import javax.inject.Inject
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import de.fenreno.cloudapi.data.Holiday

class HolidayDownloadViewModel : ViewModel() {
    @Inject
    lateinit var institutionBackend: InstitutionBackend

    @Inject
    lateinit var institutionService: InstitutionService

    @Inject
    lateinit var holidayManager: RoomHolidayManager

    private val state = MutableStateFlow<HolidayDownloadState>(HolidayDownloadState.LoadingState)
    val uiState = state.asStateFlow()

    init {
        StundenplanApplication.appComponent().inject(this)
        loadHolidays()
    }

    /**
     * Adds to the selection only while loaded. In the loading, empty or error states the call is
     * ignored.
     */
    fun addHoliday(holiday: Holiday) {
        state.update { oldState ->
            if (oldState is HolidayDownloadState.LoadedState) {
                oldState.copy(selected = oldState.selected + holiday)
            } else oldState
        }
    }

    /**
     * Drops the holiday from the selection only while loaded. Other states are left as they are.
     */
    fun removeHoliday(holiday: Holiday) {
        state.update { oldState ->
            if (oldState is HolidayDownloadState.LoadedState) {
                oldState.copy(selected = oldState.selected - holiday)
            } else oldState
        }
    }

    /**
     * Only valid after a successful load; any other state throws. Each selected holiday is stored
     * under its cloud id as public, like the school screen's download.
     */
    suspend fun downloadHolidays() {
        when (val currentState = state.value) {
            is HolidayDownloadState.LoadedState -> {
                // An id not in UUID form makes UUID.fromString throw. Holidays created before it
                // stay stored, and the later ones are skipped.
                currentState.selected.forEach { holiday ->
                    holidayManager.create(UUID.fromString(holiday.id), holiday.name, holiday.start, holiday.end, true)
                }
            }

            else -> throw IllegalArgumentException("Download was started in state $currentState")
        }
    }

    fun loadHolidays() {
        viewModelScope.launch {
            // Resetting to loading first means that calling this again after an error shows
            // progress once more.
            state.value = HolidayDownloadState.LoadingState
            val institution = institutionService.institution
            if (institution == null) {
                state.value = HolidayDownloadState.ErrorState.OpenSettings
                return@launch
            }

            try {
                val available = institutionBackend.fetchInstitution(institution.id).holidays
                // first() takes one snapshot of the saved holidays rather than following later
                // changes.
                val alreadySaved = holidayManager.fetchAll().first()
                AppLogger.log("Fetched ${available.size} holidays")
                if (available.isEmpty()) {
                    state.value = HolidayDownloadState.EmptyState(region = institution)
                    return@launch
                } else {
                    val loadedState = HolidayDownloadState.LoadedState(
                        region = institution,
                        available = available,
                        selected = emptyList(),
                        alreadySaved = alreadySaved
                    )
                    state.value = loadedState
                }
            } catch (ex: Exception) {
                AppLogger.error(ex, "Error fetching holidays")
                state.value = HolidayDownloadState.ErrorState.Retry
            }
        }
    }

}
