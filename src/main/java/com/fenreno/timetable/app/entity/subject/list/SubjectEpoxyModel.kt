/*
 * Renders one RoomSubject as an Epoxy list row. Epoxy's holder caches the row's views in bindView,
 * then bind fills them from the subject and routes taps to the click and longClick callbacks.
 */
package com.fenreno.timetable.app.entity.subject.list

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.color.models.getTextBlackWhite
import com.fenreno.database.room.RoomSubject
import com.fenreno.timetable.R
import timber.log.Timber

class SubjectEpoxyModel(
    private val subject: RoomSubject,
    private val click: (View, RoomSubject) -> Unit,
    private val longClick: (RoomSubject) -> Unit
) : EpoxyModelWithHolder<SubjectEpoxyModel.SimpleItemHolder>() {
    /**
     * Using the subject id as the model id lets Epoxy match rows across list updates.
     */
    init {
        id(subject.id)
    }


    override fun getDefaultLayout() = R.layout.list_item_with_color


    override fun createNewHolder(parent: ViewParent) = SimpleItemHolder()

    override fun bind(holder: SimpleItemHolder) {
        super.bind(holder)
        holder.root.setOnClickListener {
            Timber.i("clicked subject %s", subject.name)
            click(it, subject)
        }

        // Returning true consumes the long press, so no click follows it.
        holder.root.setOnLongClickListener {
            Timber.i("long clicked subject %s", subject.name)
            longClick(subject)
            true
        }

        // Shows the name's first character on the 500 shade, with black or white text for
        // contrast; the name must be non-null and non-empty.
        holder.iconView.apply {
            val color = subject.materialColor
            val colorModel = color.get500()
            setTextColor(colorModel.getTextBlackWhite())
            setBackgroundColor(colorModel.toColor())
            text = subject.name!!.subSequence(0, 1)
        }

        holder.textView1.text = subject.name
        // Only the name is shown, so the second text line is hidden.
        holder.textView2.visibility = View.GONE
    }


    inner class SimpleItemHolder : EpoxyHolder() {
        lateinit var root: View
        lateinit var iconView: TextView
        lateinit var textView1: TextView
        lateinit var textView2: TextView
        /**
         * Runs before bind, which needs these lateinit fields set.
         */
        override fun bindView(itemView: View) {
            root = itemView
            iconView = itemView.findViewById(R.id.sqare)
            textView1 = itemView.findViewById(android.R.id.text1)
            textView2 = itemView.findViewById(android.R.id.text2)
        }
    }
}
