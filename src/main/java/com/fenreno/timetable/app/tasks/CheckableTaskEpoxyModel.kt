/*
 * Shows one RoomTask as a row in an Epoxy list, with its title, description, date, priority color,
 * done checkbox and photo marker. bindView creates the TaskHolder's view binding, which bind then
 * fills. bind also passes row clicks, long clicks and checkbox changes to the callbacks given to
 * the constructor.
 */
package com.fenreno.timetable.app.tasks

import android.graphics.Paint
import android.view.View
import android.view.ViewParent

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.database.room.RoomTask
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.TaskListItemCheckedBinding

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlin.reflect.KFunction1

class CheckableTaskEpoxyModel(private val item: RoomTask, private val click: KFunction1<RoomTask, Unit>, private val longClick: KFunction1<RoomTask, Unit>, private val checkedListener: (RoomTask, Boolean) -> Unit) : EpoxyModelWithHolder<CheckableTaskEpoxyModel.TaskHolder>() {
    init {
        // The model id comes from the task's hashCode, so it follows the task's own hashing, and
        // two tasks that hash alike get the same id.
        id(item.hashCode().toLong())
    }

    override fun createNewHolder(parent: ViewParent) = TaskHolder()

    override fun bind(holder: TaskHolder) {
        super.bind(holder)

        val context = holder.binding.root.context

        holder.binding.title.text = item.name

        if (item.isDone == true) {
            holder.binding.title.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            holder.binding.title.paintFlags = Paint.ANTI_ALIAS_FLAG
        }


        // Newlines become spaces so the description reads as one line, and a null description
        // leaves the text empty.
        holder.binding.noteDetails.text = item.description?.replace(Regex("\n"), " ")

        // Done tasks show the date they were finished and other tasks their due date; with no date
        // the field is hidden.
        val dueDate = if (item.isDone == true) {
            item.getDoneDate()
        } else {
            item.getDueDate()
        }
        if (dueDate != null) {
            holder.binding.dueDate.visibility = View.VISIBLE
            val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
            holder.binding.dueDate.text = dueDate.format(formatter)
        } else {
            holder.binding.dueDate.visibility = View.GONE
        }
        holder.binding.color.setBackgroundColor(ContextCompat.getColor(context, item.priorityEnum.color))
        // The old listener is cleared first, because setting isChecked on a reused holder would
        // otherwise fire the callback bound to the previous row.
        holder.binding.checkBoxDone.setOnCheckedChangeListener(null)
        holder.binding.checkBoxDone.isChecked = item.isDone == true
        holder.binding.checkBoxDone.setOnCheckedChangeListener { _, isChecked ->
            checkedListener.invoke(item, isChecked)
        }
        if (item.photoPath != null) {
            holder.binding.photoIndicator.visibility = View.VISIBLE
        } else {
            holder.binding.photoIndicator.visibility = View.GONE
        }

        holder.binding.root.setOnClickListener {
            click(item)
        }
        holder.binding.root.setOnLongClickListener {
            longClick(item)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    override fun getDefaultLayout(): Int = R.layout.task_list_item_checked

    inner class TaskHolder : EpoxyHolder() {
        lateinit var binding: TaskListItemCheckedBinding

        override fun bindView(itemView: View) {
            binding = TaskListItemCheckedBinding.bind(itemView)
        }
    }
}
