/*
 * Shows a color picker strip that scrolls practically without end, where each position cycles
 * through the given colors in their sorted order. Each swatch is painted with its color's get500()
 * value, and a tap passes that color to onColorChosen, which each subclass must implement.
 */
package com.fenreno.timetable.app.entity.subject.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenreno.color.material.MaterialColor
import com.fenreno.timetable.R

import java.util.TreeSet

abstract class ColorRecyclerViewAdapter(materialColors: TreeSet<MaterialColor>) : RecyclerView.Adapter<ColorRecyclerViewAdapter.ColorViewHolder>() {

    /**
     * Copies the set into a list once so a position can be turned into an index; the list keeps
     * the TreeSet's ascending order.
     */
    private val colors: List<MaterialColor> = materialColors.toList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ColorViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(R.layout.color_item, viewGroup, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ColorViewHolder, position: Int) {
        // the item count is unbounded, so positions wrap around the available colors
        val materialColor = colors[position % colors.size]
        viewHolder.itemView.setBackgroundColor(materialColor.get500().toColor())
        viewHolder.itemView.setOnClickListener { onColorChosen(materialColor) }
    }

    override fun getItemCount() = Integer.MAX_VALUE

    abstract fun onColorChosen(color: MaterialColor)

    class ColorViewHolder(root: View) : RecyclerView.ViewHolder(root)
}
