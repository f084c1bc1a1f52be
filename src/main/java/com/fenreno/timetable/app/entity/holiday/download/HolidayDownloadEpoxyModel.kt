/*
 * Shows one downloadable holiday as a checkable row in an Epoxy list and reports the user's taps
 * to a listener. The model takes the holiday id as its Epoxy id, so rows keep their identity when
 * the list is rebuilt. Epoxy creates the holder, which builds a view binding once per view. bind
 * then fills in the name, a date or a date span, and the checkbox. Holidays that already exist are
 * marked and ignore taps. Any other row flips the model's own checked flag on each tap and passes
 * the new state to the listener.
 */
package com.fenreno.timetable.app.entity.holiday.download

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewParent

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.CloudListItemCheckableBinding

import de.fenreno.cloudapi.data.Holiday

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class HolidayDownloadEpoxyModel(
    private val exists: Boolean,
    private val holiday: Holiday,
    private val listener: HolidayCheckedListener
) : EpoxyModelWithHolder<HolidayDownloadEpoxyModel.HolidayEpoxyHolder>() {
    /**
     * Selection is kept in the model, not the view, so a recycled row shows the right checkbox
     * state when bind runs again.
     */
    private var checked: Boolean = false

    init {
        id(holiday.id)
    }

    override fun createNewHolder(parent: ViewParent) = HolidayEpoxyHolder()

    interface HolidayCheckedListener {
        fun onHolidayClicked(
            holiday: Holiday,
            checkedState: Boolean
        )
    }

    companion object {
        private val DATE_FORMAT = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
    }

    override fun bind(holder: HolidayEpoxyHolder) {
        super.bind(holder)
        holder.binding.apply {
            val context = root.context
            val format = DATE_FORMAT
            val start = holiday.start.format(format)
            val end = holiday.end.format(format)
            val textPrimary = SpannableStringBuilder()
                .append(SpannableString(holiday.name))
            if (exists) {
                textPrimary.append("  \u2713")
                // INVISIBLE keeps the checkbox's space in the layout, so the text of marked rows
                // lines up with rows that show a checkbox.
                itemCheckbox.visibility = View.INVISIBLE
            } else {
                itemCheckbox.visibility = View.VISIBLE
            }
            this.textPrimary.text = textPrimary
            // A single-day holiday shows only its start date. Otherwise both formatted dates are
            // put into a string resource.
            if (holiday.isSingleDay()) {
                this.textSecondary.text = start
            } else {
                this.textSecondary.text = context.getString(R.string.holidays_from_until, start, end)
            }

            this.itemCheckbox.isChecked = checked
            root.setOnClickListener {
                // Existing holidays never change the checked flag, so the listener only hears
                // about rows whose checkbox is visible.
                if (exists) return@setOnClickListener
                checked = !checked
                itemCheckbox.isChecked = checked
                listener.onHolidayClicked(holiday, checked)
            }
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.cloud_list_item_checkable
    }

    class HolidayEpoxyHolder : EpoxyHolder() {
        lateinit var binding: CloudListItemCheckableBinding
        override fun bindView(itemView: View) {
            binding = CloudListItemCheckableBinding.bind(itemView)
        }
    }
}
