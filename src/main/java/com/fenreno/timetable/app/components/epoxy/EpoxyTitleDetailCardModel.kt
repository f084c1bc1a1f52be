/*
 * Epoxy card item that shows a header and a detail text and can react to taps. bind fills both
 * texts and attaches or clears the tap listener on the click layout. The holder finds these views
 * once per item view.
 */
package com.fenreno.timetable.app.components.epoxy

import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.timetable.R

class EpoxyTitleDetailCardModel(
        val title: String,
        val text: String,
        val onCardClicked: (() -> Unit)? = null
) : EpoxyModelWithHolder<EpoxyTitleDetailCardModel.Holder>() {

    init {
        // The ID is derived from the two texts only, so onCardClicked plays no part in telling
        // models apart.
        id(title, text)
    }

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.title.text = title
        holder.message.text = text

        // A listener is only attached when there is a callback. A card without one has any
        // earlier listener cleared here.
        if (onCardClicked != null) {
            // Because onCardClicked is a val, the null check smart-casts it here.
            holder.linearLayout.setOnClickListener { onCardClicked.invoke() }
        } else {
            holder.linearLayout.setOnClickListener(null)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.subject_detail_item
    }


    inner class Holder : EpoxyHolder() {

        lateinit var root: View
        lateinit var linearLayout: LinearLayout
        lateinit var title: TextView
        lateinit var message: TextView

        override fun bindView(itemView: View) {
            root = itemView
            // Taps are handled on this inner layout, not on root.
            linearLayout = itemView.findViewById(R.id.click_layout)
            title = itemView.findViewById(R.id.header)
            message = itemView.findViewById(R.id.detail)
        }
    }
}
