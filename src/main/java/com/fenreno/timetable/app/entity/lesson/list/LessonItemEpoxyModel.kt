/*
 * Renders one Lesson as a list row that shows only its name and passes clicks and long clicks to
 * callbacks supplied by the caller. Epoxy gets a holder from createNewHolder and calls bindView on
 * it to look up and cache the row's views. Only then does bind run, setting the listeners and the
 * text on those cached views.
 */
package com.fenreno.timetable.app.entity.lesson.list

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.database.entity.Lesson
import com.fenreno.timetable.R
import timber.log.Timber

class LessonItemEpoxyModel(private val subject: Lesson,
                           private val click: (view: View, item: Lesson) -> Unit,
                           private val longClick: (Lesson) -> Unit) :
        EpoxyModelWithHolder<LessonItemEpoxyModel.SimpleItemHolder>() {

    init {
        // Taking the Epoxy id from the lesson id lets Epoxy match this row across list updates, so
        // two lessons with the same id would be treated as one row.
        id(subject.id)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.list_item_with_color
    }

    inner class SimpleItemHolder : EpoxyHolder() {
        lateinit var root: View
        lateinit var iconView: TextView
        lateinit var textView1: TextView
        lateinit var textView2: TextView

        /**
         * The lateinit fields are set only here, so any access in bind before this runs would
         * throw.
         */
        override fun bindView(itemView: View) {
            root = itemView
            iconView = itemView.findViewById(R.id.sqare)
            textView1 = itemView.findViewById(android.R.id.text1)
            textView2 = itemView.findViewById(android.R.id.text2)
        }
    }

    override fun bind(holder: SimpleItemHolder) {
        super.bind(holder)
        holder.root.setOnClickListener {
            Timber.d("clicked %s", subject)
            click(it, subject)
        }
        holder.root.setOnLongClickListener {
            Timber.d("long clicked %s", subject)
            longClick(subject)
            // Returning true marks the long press as handled, so the normal click listener does
            // not also fire.
            true
        }
        holder.textView1.text = subject.name
        // Only the first text line is used, so the second is hidden instead of left empty.
        holder.textView2.visibility = View.GONE
    }

    override fun createNewHolder(parent: ViewParent): SimpleItemHolder {
        return SimpleItemHolder()
    }
}
