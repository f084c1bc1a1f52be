/*
 * Backs a ListView with a sorted list of times plus a trailing "+" row. A set of every time ever
 * added sits beside the visible list: addItem puts a time in both, and filter rebuilds the list
 * from the set. Every notify sorts the list first, and row clicks go to one listener, which must
 * be set before any row is tapped.
 */
package com.fenreno.timetable.app.entity.lesson.edit.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenreno.timetable.R
import java.time.LocalTime

open class TimesAdapter(initialList: List<LocalTime>, private val layoutInflater: LayoutInflater) : BaseAdapter() {
    /**
     * The visible rows; after addItem it can hold duplicates, and after filter it can be a subset
     * of the set.
     */
    private val list: MutableList<LocalTime> = java.util.ArrayList(initialList)
    /**
     * Every known time without duplicates; filter draws from this.
     */
    private val set: MutableSet<LocalTime> = java.util.HashSet(initialList)
    private lateinit var listener: OnTimeClickListener

    /**
     * The time shows even if it is not after the last filter time, until filter runs again.
     */
    fun addItem(manualTime: LocalTime) {
        set.add(manualTime)
        list.add(manualTime)
        notifyDataSetChanged()
    }

    /**
     * Sorting here gives ordered rows to every caller, addItem and filter included.
     */
    override fun notifyDataSetChanged() {
        list.sort()
        super.notifyDataSetChanged()
    }

    /**
     * Only times after the provided time will be visible afterwards
     */
    fun filter(filterTime: LocalTime) {
        list.clear()
        // Strictly after, so a time equal to filterTime is left out; HashSet order does not matter
        // because the list is sorted next.
        set.forEach { if (it.isAfter(filterTime)) list.add(it) }
        notifyDataSetChanged()
    }

    /**
     * For example, three times give four rows, and position 3 is the "+" row.
     */
    override fun getCount(): Int = list.size + 1 // 1 for the last item "+" — add new time

    override fun getItem(position: Int): LocalTime? = if (position >= list.size) null else list[position]

    /**
     * The id is the second of the day, so 09:30 gives 34200; the "+" row gets Int.MAX_VALUE, above
     * the 86399 maximum, and duplicate times share an id.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.toSecondOfDay()?.toLong() ?: Integer.MAX_VALUE.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var newView = convertView
        if (newView == null) {
            newView = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)!!
        }
        val textView = newView.findViewById<TextView>(android.R.id.text1)

        textView.text = createTextForItem(position)
        // The colour is reset on every bind so a recycled view does not keep another row's
        // highlight.
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.text))

        // Position is captured at bind time, but listener is read on click, so a replaced listener
        // takes effect without a rebind.
        newView.setOnClickListener { listener.onClick(textView, getItem(position)) }

        return newView
    }

    private fun createTextForItem(position: Int) = getItem(position)?.toString() ?: "+"


    fun setListener(listener: OnTimeClickListener) {
        this.listener = listener
    }

    interface OnTimeClickListener {
        fun onClick(tv: TextView, time: LocalTime?)
    }
}
