/*
 * Presents the holidays kept in the local store as list screen state, and offers sharing,
 * deleting, text formatting and promo gating for them. Init injects the fields, then collects the
 * store's holiday flow for as long as the view model lives. Each emission reports the count and
 * becomes an empty or loaded state. Deleting only changes the store, and the list updates when the
 * flow emits again.
 */
package com.fenreno.timetable.app.ui.holidays.list

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenreno.database.room.RoomHoliday as Holiday
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.misc.Feedback
import com.fenreno.timetable.misc.analytics.Reporter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HolidayListViewModel : ViewModel() {

    @Inject
    lateinit var holidayManager: RoomHolidayManager

    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var reporter: Reporter

    val state = MutableStateFlow<HolidayListState>(HolidayListState.LoadingState)

    init {
        StundenplanApplication.appComponent().inject(this)
        viewModelScope.launch {
            holidayManager
                .fetchAll()
                .onEach {
                    // The count is reported on every emission, including an empty list, before the
                    // state is mapped.
                    reporter.updateHolidayCount(it.size)
                }.map {
                    when {
                        it.isEmpty() -> HolidayListState.EmptyState
                        else -> HolidayListState.LoadedState(it)
                    }
                }.collectLatest { state.emit(it) }
        }
    }

    /**
     * name!! throws if the holiday has no name, before anything is shared.
     */
    fun shareHoliday(holiday: Holiday, activity: Activity) {
        Feedback.share(
            activity,
            holiday.name!!,
            holiday.name,
            holiday.startDate,
            holiday.endDate
        )

    }

    fun deleteHoliday(holiday: Holiday) {
        viewModelScope.launch {
            holidayManager.delete(holiday)
            reporter.reportHolidayDeleted()

        }
    }

    /**
     * Picks one plural resource based on which of months and days are positive, then always
     * appends the synced note. For months 2 and days 3, the weeks_and_days form is chosen with
     * quantity 2. For months 0 and days 5, the days form is chosen with quantity 5. When both are
     * zero, only the synced note is returned, with no line break.
     */
    fun buildHolidayDescription(context: Context, holiday: Holiday): String {
        val duration = holiday.periodUntil
        val builder = StringBuilder()
        if (duration.days > 0 && duration.months > 0 ) {
            builder.append(context.resources.getQuantityString(R.plurals.weeks_and_days, duration.months, duration.months, duration.days, holiday.name))
        } else if (duration.months > 0) {
            builder.append(context.resources.getQuantityString(R.plurals.weeks, duration.months, duration.months, holiday.name))
        } else if (duration.days > 0) {
            builder.append(context.resources.getQuantityString(R.plurals.days, duration.days, duration.days, holiday.name))
        }
        if (builder.isNotEmpty()) {
            builder.append("\n")
        }
        builder.append(context.getString(R.string.synced_by_app))

        return builder.toString()
    }

    fun shouldShowHolidayPromo(): Boolean {
        return when (val currentState = state.value) {
            is HolidayListState.LoadedState -> {
                val promoEnabled = appService.isPromoEnabled()
                // More than two means at least three saved holidays.
                promoEnabled && currentState.holidays.size > 2 // only show if promo was enabled and we have more than 2 holidays
            }

            else -> false
        }
    }

    /**
     * Read from the app service on each access, not cached.
     */
    val isFeatureEnabled: Boolean get() = appService.isFeatureEnabled()

}
