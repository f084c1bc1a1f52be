/*
 * Epoxy model for one holiday row. bind fills the row from a RoomHoliday and routes clicks and
 * long presses to the HolidayListener. The holder's view binding is created in bindView before
 * bind uses it. The row shows the start month's abbreviation, a pluralized day count, the name and
 * a date or date range.
 */
package com.fenreno.timetable.app.entity.holiday.local

import android.content.Context
import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.database.room.RoomHoliday
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.HolidayListItemBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class HolidayItemEpoxyModel(private val holiday: RoomHoliday, private val listener: HolidayListener) : EpoxyModelWithHolder<HolidayItemEpoxyModel.HolidayEpoxyHolder>() {
    init {
        // The holiday's local id is the Epoxy id, so a row keeps its identity across list updates.
        id(holiday.localId)
    }

    override fun createNewHolder(parent: ViewParent): HolidayEpoxyHolder {
        return HolidayEpoxyHolder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.holiday_list_item
    }

    override fun bind(holder: HolidayEpoxyHolder) {
        super.bind(holder)
        val context: Context = holder.binding.text1.context
        // Both formatters use the default locale: full style for the start date, medium style for
        // the end date.
        val formattedStartDate = holiday.startDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
        val formattedEndDate = holiday.endDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        val month = holiday.startDate.format(DateTimeFormatter.ofPattern("MMM"))


        holder.binding.month.text = month
        val length = holiday.length.toInt()
        // A length of zero or less clears the duration text, so a reused view does not keep an
        // earlier value.
        if (length > 0) {
            val durationText = context.resources.getQuantityString(
                                    R.plurals.holiday__duration__days,
                                    length,
                                    length)
            holder.binding.duration.text = durationText
        } else {
            holder.binding.duration.text = ""
        }
        holder.binding.text1.text = holiday.name

        // Only holidays longer than one day show a start-to-end range; a one-day holiday shows
        // just its start date.
        if (length > 1) {
            holder.binding.text2.text = context.getString(R.string.holidays_from_until, formattedStartDate, formattedEndDate)
        } else {
            holder.binding.text2.text = formattedStartDate
        }
        holder.binding.root.setOnClickListener { listener.onHolidayClicked(holiday) }
        holder.binding.root.setOnLongClickListener { listener.onHolidayLongPressed(holiday) }
    }

    inner class HolidayEpoxyHolder : EpoxyHolder() {
        lateinit var binding: HolidayListItemBinding

        override fun bindView(itemView: View) {
            binding = HolidayListItemBinding.bind(itemView)
        }
    }
}
