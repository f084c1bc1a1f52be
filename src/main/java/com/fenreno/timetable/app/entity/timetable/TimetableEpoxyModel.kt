/*
 * Renders one timetable as a list row for Epoxy. It shows the name and the lesson and exam counts,
 * tints the row to mark the active timetable, and passes clicks and long clicks to the supplied
 * callbacks. Epoxy calls `Holder.bindView` to attach the view binding before `bind` reads it. The
 * model id and the `equals`/`hashCode` pair tell Epoxy when a row is the same timetable and when
 * it must be bound again.
 */
package com.fenreno.timetable.app.entity.timetable

import android.view.View
import android.view.ViewParent

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.database.room.RoomTimetable
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.ListItemTimetableBinding

import timber.log.Timber

class TimetableEpoxyModel(
    private val entity: RoomTimetable,
    private val active: Boolean,
    private val lessonCount: Int,
    private val examCount: Int,
    private val click: (View, RoomTimetable) -> Unit,
    private val longClick: (RoomTimetable) -> Unit
) : EpoxyModelWithHolder<TimetableEpoxyModel.Holder>() {
    /**
     * The model id comes from the entity id, so Epoxy can match the same timetable across list
     * rebuilds and animate changes instead of replacing rows.
     */
    init {
        id(entity.id)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.list_item_timetable
    }


    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val root = holder.binding.root

        root.setOnClickListener {
            Timber.i("clicked %s", entity)
            click.invoke(it, entity)
        }

        // Returning true consumes the long press, so the plain click listener does not also fire
        // after it.
        root.setOnLongClickListener {
            Timber.i("long clicked %s", entity)
            longClick.invoke(entity)
            true
        }

        // Both branches set a colour because row views are recycled. If only the active case were
        // set, a reused view could keep the accent background.
        if (active) {
            root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.accent))
        } else {
            root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.light_gray))
        }

        holder.binding.timetableName.text = entity.name
        holder.binding.lessonCount.let {
            val text = it.context.getString(R.string.label_lesson_count, lessonCount)
            it.text = text
        }

        holder.binding.examCount.let {
            val text = it.context.getString(R.string.label_exam_count, examCount)
            it.text = text
        }
    }

    /**
     * Only the displayed data (entity, active flag and both counts) is compared, not the click
     * lambdas. A new model that differs only in its callbacks therefore counts as equal and does
     * not trigger a rebind.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimetableEpoxyModel) return false
        if (!super.equals(other)) return false

        if (entity != other.entity) return false
        if (active != other.active) return false
        if (lessonCount != other.lessonCount) return false
        if (examCount != other.examCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + entity.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + lessonCount
        result = 31 * result + examCount
        return result
    }


    /**
     * `binding` is lateinit, so reading it before Epoxy has called `bindView` throws.
     */
    inner class Holder : EpoxyHolder() {
        lateinit var binding: ListItemTimetableBinding

        override fun bindView(itemView: View) {
            binding = ListItemTimetableBinding.bind(itemView)
        }
    }
}
