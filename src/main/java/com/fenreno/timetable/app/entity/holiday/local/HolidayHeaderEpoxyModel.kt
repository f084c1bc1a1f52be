/*
 * Epoxy model for one year header row in the holiday list. Epoxy creates the holder, whose
 * bindView looks up the year TextView; bind then writes the year into it as text.
 */
package com.fenreno.timetable.app.entity.holiday.local

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.timetable.R

class HolidayHeaderEpoxyModel(private val year: Int) : EpoxyModelWithHolder<HolidayHeaderEpoxyModel.HolidayEpoxyHeaderHolder>() {

    init {
        // The year itself is the model id, so each year's header keeps one stable id, e.g. 2025.
        id(year)
    }

    override fun createNewHolder(parent: ViewParent): HolidayEpoxyHeaderHolder {
        return HolidayEpoxyHeaderHolder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.holiday_list_header
    }

    override fun bind(holder: HolidayEpoxyHeaderHolder) {
        super.bind(holder)
        holder.yearText.text = year.toString()
    }

    inner class HolidayEpoxyHeaderHolder : EpoxyHolder() {
        lateinit var yearText: TextView

        override fun bindView(itemView: View) {
            yearText = itemView.findViewById(R.id.year)
        }
    }
}
