/*
 * Backs a holiday edit screen by holding the name and date range in state flows and writing them
 * to the Room holiday manager. A positive route id loads that holiday on start and later updates
 * it; otherwise a new one is created. validateAndSave rejects a blank name and then saves. For a
 * new holiday it asks the backend whether the institution already has one for that range,
 * returning ReadyToPublish if not. publish is a separate call that sends the current values to the
 * backend.
 */
package com.fenreno.timetable.app.ui.holidays.create

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import logging.AppLogger
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.spdx.common.HolidayType
import com.fenreno.spdx.dto.holidays.InstitutionalHolidayCreationRequest
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.misc.analytics.Reporter
import de.fenreno.cloudapi.error.ApiError
import de.fenreno.cloudapi.error.isExpected
import de.fenreno.cloudapi.services.HolidayBackendService
import de.fenreno.cloudapi.services.InstitutionService
import dates.DateRange
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.LocalDate
import java.util.UUID

/**
 * Handles creation and editing of holiday periods.
 * States:
 *     - new or existing
 *     - institution publish or private
 */
class HolidayEditViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {
    @Inject
    lateinit var holidayManager: RoomHolidayManager

    @Inject
    lateinit var holidayBackendService: HolidayBackendService

    @Inject
    lateinit var institutionService: InstitutionService

    @Inject
    lateinit var reporter: Reporter
    /**
     * Read from the navigation route; zero or a negative value marks a new holiday, as isExisting
     * checks.
     */
    private val holidayId =
        savedStateHandle.toRoute<HolidayListArgs.Overview>().holidayId
    val nameFlow = MutableStateFlow("")
    /**
     * Lazy so the default range is built only on first access, which may come from init, the UI or
     * a save.
     */
    private val dateRangeLazy = lazy { createDefaultDateRange() }

    init {
        // Injection has to happen before the coroutine below uses holidayManager; holidayId and
        // dateRangeLazy are declared above init, so both are already set here.
        StundenplanApplication.appComponent().inject(this)
        if (isExisting) {
            viewModelScope.launch {
                val holiday = holidayManager.get(holidayId)
                nameFlow.emit(holiday.name ?: "")
                // Replaces the default today-plus-one-week range with the stored dates once
                // loading finishes.
                dateRangeFlow.emit(DateRange(holiday.startDate, holiday.endDate))
            }
        }
    }

    val isExisting: Boolean
        get() = holidayId > 0

    val dateRangeFlow
        get() = dateRangeLazy.value

    /**
     * Tries to check if the holiday already exists in the backend.
     * If it does not exist, returns [HolidayCreationStatus.ReadyToPublish].
     * If it exists or no institution is available, returns [HolidayCreationStatus.Success].
     * If there is an error during the check, logs the error and returns [HolidayCreationStatus.Success]
     */
    private suspend fun checkIfCanPublish(): HolidayCreationStatus {
        // With no institution there is nothing to publish to, so the result falls back to Success.
        return institutionService.institution
            ?.let { institution ->
                try {
                    val holidayExists =
                        holidayBackendService.holidayExists(institution, dateRangeFlow.value)
                    if (holidayExists) {
                        AppLogger.log("holiday already exists in backend")
                        HolidayCreationStatus.Success
                    } else {
                        AppLogger.log("holiday does not exist in backend, yet")
                        HolidayCreationStatus.ReadyToPublish
                    }
                } catch (e: ApiError) {
                    // Expected API errors are only logged and others are reported; either way the
                    // failure is not rethrown and the save counts as Success.
                    if (e.isExpected()) {
                        AppLogger.logException(e)
                    } else {
                        AppLogger.reportException(e)
                    }
                    HolidayCreationStatus.Success
                }
            }
            ?: HolidayCreationStatus.Success
    }

    private fun createDefaultDateRange(): MutableStateFlow<DateRange> {
        val now =
            LocalDate.now()
        // For example, opened on a Monday, the default range ends on the following Monday.
        val oneWeekFromNow = LocalDate.now().plusWeeks(1)
        return MutableStateFlow(DateRange(now, oneWeekFromNow))
    }

    private suspend fun saveHolidayToDatabase(): HolidayCreationStatus {
        AppLogger.log("Save holiday to database")
        return if (!isExisting) {
            holidayManager.create(
                name = nameFlow.value,
                fromDate = dateRangeFlow.value.start,
                toDate = dateRangeFlow.value.end,
            )
            reporter.reportHolidayCreated()
            // Only the create path can yield ReadyToPublish; the edit path below always returns
            // Success.
            checkIfCanPublish()
        } else {
            val holiday = holidayManager.get(holidayId)
            val copy = holiday.copy(name = nameFlow.value).apply {
                startDate = dateRangeFlow.value.start
                setEndDate(dateRangeFlow.value.end)
            }
            holidayManager.update(copy)
            reporter.reportHolidayModified()
            HolidayCreationStatus.Success
        }
    }

    suspend fun publish() {
        // Without an institution, publish returns without sending anything.
        val inst = institutionService.institution ?: return

        // The institution id must be a UUID string for UUID.fromString to parse it.
        val creationRequest = InstitutionalHolidayCreationRequest(
            name = nameFlow.value,
            fromDate = dateRangeFlow.value.start,
            toDate = dateRangeFlow.value.end,
            institution = UUID.fromString(inst.id),
            source = "Android App",
            reference = null
        )
        try {
            holidayBackendService.createHoliday(creationRequest, inst)
        } catch (apiError: ApiError) {
            // Failures are logged or reported but not rethrown, so the caller cannot tell whether
            // publishing succeeded.
            if (apiError.isExpected()) {
                AppLogger.logException(apiError)
            } else {
                AppLogger.reportException(apiError)
            }
        }
    }

    suspend fun validateAndSave(): HolidayCreationStatus {
        AppLogger.log("Save holiday A")
        return when {
            // A name of only whitespace, such as three spaces, returns EmptyName before anything
            // is written.
            nameFlow.value.isBlank() -> HolidayCreationStatus.EmptyName
            else -> {
                saveHolidayToDatabase()
            }
        }
    }

    /**
     * Only updates the state flow; the range is stored when validateAndSave next runs.
     */
    fun setSelectedRange(selectedRange: DateRange) {
        dateRangeFlow.value = selectedRange
    }
}
