/*
 * Shows the seven days of the week as a list with one highlighted item and reports the chosen day
 * through onDaySelected. Taps and selectDay both go through selectIndex, which moves the
 * highlight, scrolls the given layout manager and may fire the callback. The layout manager has to
 * be the one driving the RecyclerView that uses this adapter for the scroll to show.
 */
package com.fenreno.timetable.app.entity.lesson.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.WeekdayItemBinding
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

class WeekdayRecyclerAdapter(private val layoutManager: LinearLayoutManager,private val onDaySelected: (DayOfWeek) -> Unit) : RecyclerView.Adapter<WeekdayRecyclerAdapter.ViewHolder>() {

    /**
     * Index into weekDays of the highlighted item; it starts at 0, which is MONDAY because
     * DayOfWeek.values() runs Monday to Sunday.
     */
    private var selected = 0
    private val weekDays = DayOfWeek.values()


    /**
     * Passing triggerCallback = false lets a caller set the highlight from existing data without
     * it being reported back as a user choice.
     */
    fun selectDay(other: DayOfWeek, triggerCallback: Boolean = true) {
        val index = weekDays.indexOf(other)
        selectIndex(index, triggerCallback)
    }


    private fun selectIndex(selectedPosition: Int, triggerCallback: Boolean) {

        // update UI accordingly
        val lastSelected = selected
        selected = selectedPosition

        // Both the old and new positions are rebound so onBindViewHolder clears the old highlight
        // and draws the new one; if they are equal the same item is simply rebound twice.
        notifyItemChanged(lastSelected)
        notifyItemChanged(selected)

        // Puts the selected item 100 px in from the start edge of the list.
        layoutManager.scrollToPositionWithOffset(selected, SCROLL_OFFSET_PX)

        if (triggerCallback) {
            val selectedDay = weekDays[selected]
            onDaySelected(selectedDay)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.weekday_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = weekDays[position]
        // The highlight is the view's selected state, so the look comes from state-aware drawables
        // in the item layout.
        holder.binding.root.isSelected = day == weekDays[selected]
        holder.binding.dayName.text = day.getDisplayName(TextStyle.FULL, Locale.getDefault())
        holder.binding.root.setOnClickListener {
            // bindingAdapterPosition is read at click time instead of capturing position, so it
            // matches where the holder is now.
            selectIndex(holder.bindingAdapterPosition, true)
        }
    }

    override fun getItemCount() = weekDays.size


    companion object {
        private const val SCROLL_OFFSET_PX = 100
    }

    class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val binding: WeekdayItemBinding = WeekdayItemBinding.bind(rootView)
    }

}
