/*
 * Supplies the holiday list screen with Epoxy models and snackbar text, and deletes holidays.
 * getModels maps each emission of upcoming holidays to one of two results. An empty list gives a
 * single empty-state model. Otherwise it gives year headers, each followed by that year's items.
 * Every emission also reports the holiday count. The manager and reporter are injected in init, so
 * both are set before any method runs.
 */
package com.fenreno.timetable.app.entity.holiday.local

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.database.room.RoomHoliday
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.components.epoxy.EpoxyEmptyModel
import com.fenreno.timetable.misc.analytics.Reporter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HolidayListViewModel : ViewModel() {
    @Inject
    lateinit var holidayManager: RoomHolidayManager

    @Inject
    lateinit var reporter: Reporter


    init {
        StundenplanApplication.component.inject(this)
    }

    /**
     * Builds an optional countdown line followed by the long-press hint. toTotalMonths folds years
     * into months, so 1 year 2 months 3 days gives 14 months and 3 days and takes the first
     * branch.
     */
    fun getSnackMessageFor(context: Context, holiday: RoomHoliday): String {
        val builder = StringBuilder()
        val periodUntil = holiday.periodUntil
        val months = periodUntil.toTotalMonths()

        when {
            periodUntil.days > 0 && months > 0 -> {
                builder.append(context.getString(R.string.holidays_months_days_left_until_s, months, periodUntil.days, holiday.name))
            }
            months > 0 -> {
                builder.append(context.getString(R.string.holidays_months_left_until_s, months, holiday.name))
            }
            periodUntil.days > 0 -> {
                builder.append(context.getString(R.string.holidays_days_left_until_s, periodUntil.days, holiday.name))
            }
        }

        // With 0 months and 0 days no branch matches, so only the hint is returned, without a
        // leading newline.
        if (builder.isNotEmpty()) {
            builder.append("\n")
        }
        builder.append(context.getString(R.string.hint_long_press_to_edit))

        return builder.toString()
    }

    fun getModels(fragment: HolidayEntityListFragment): Flow<List<EpoxyModel<*>>> {
        return holidayManager
                .getUpcoming()
                .map { holidayList ->
                    reporter.updateHolidayCount(holidayList.size)
                    if (holidayList.isEmpty()) createEmptyModel(fragment) else createEpoxyModels(holidayList, fragment)
                }
    }


    private fun createEmptyModel(fragment: Fragment): List<EpoxyModel<*>> {
        val title = fragment.getString(R.string.holidaylist_empty_title)
        val firstLine = fragment.getString(R.string.holidaylist_empty_message)
        return listOf(EpoxyEmptyModel(title, firstLine, R.drawable.icon_holidays_96dp))
    }

    private fun createEpoxyModels(holidayList: List<RoomHoliday>, fragment: HolidayEntityListFragment): List<EpoxyModelWithHolder<*>> {
        // groupBy keeps years in order of first appearance, so starts in 2024, 2024, 2025 give
        // header 2024, two items, header 2025, one item.
        return holidayList
                .groupBy { it.startDate.year }
                .flatMap { (year, holidays) ->
                    listOf(HolidayHeaderEpoxyModel(year)) + holidays.map { HolidayItemEpoxyModel(it, fragment) }
                }
    }

    suspend fun delete(holiday: RoomHoliday) {
        holidayManager.delete(holiday)
        // The deletion is reported only after the manager's delete has returned.
        reporter.reportHolidayDeleted()
    }
}
