/*
 * Holds the edit state for one holiday and writes it through the Room holiday manager. The
 * declaration order matters: the first init block injects the dependencies, then the args are
 * read, then the second init block runs. If the id points to an existing holiday, that block loads
 * it in a coroutine and pushes its name and range into the state flows. save reads the current
 * flow values and either creates a holiday or updates the stored one, then returns its id.
 */
package com.fenreno.timetable.app.entity.holiday.edit

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.datetime.LocalDateRange
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.misc.analytics.Reporter

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class HolidayEditViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application){
    @Inject
    internal lateinit var holidayManager: RoomHolidayManager

    @Inject
    internal lateinit var reporter: Reporter

    init {
        StundenplanApplication.component.inject(this)
    }

    private val args = HolidayEditFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val holidayNameStateFlow = MutableStateFlow("")
    /**
     * With no stored holiday the range stays at its default, which runs from today to one week
     * later.
     */
    val holidayRange by lazy { MutableStateFlow(LocalDateRange(LocalDate.now(), LocalDate.now().plusWeeks(1))) }

    val isEdit = args.holidayId > 0

    init {
        if (isEdit) {
            viewModelScope.launch {
                val holiday = holidayManager.get(args.holidayId)
                // A null name is shown as empty text.
                holidayNameStateFlow.emit(holiday.name ?: "")
                holidayRange.emit(holiday.range)
            }
        }
    }

    suspend fun save(): Long {
        Timber.d("Save holiday")
        if (!isEdit) {
            // Returns the id that create gives back. The creation is reported only after create
            // returns.
            return holidayManager.create(
                null,
                holidayNameStateFlow.value,
                holidayRange.value.start,
                holidayRange.value.endInclusive,
                false
            ).also {
                reporter.reportHolidayCreated()
            }

        } else {
            // The stored holiday is loaded again and only its name and dates are changed, so its
            // other fields are written back as they were.
            val roomHoliday = holidayManager.get(args.holidayId)
            roomHoliday.apply {
                name = holidayNameStateFlow.value
                startDate = holidayRange.value.start
                setEndDate(holidayRange.value.endInclusive)
            }
            holidayManager.update(roomHoliday)
            reporter.reportHolidayModified()
            return roomHoliday.localId!!
        }
    }
}
