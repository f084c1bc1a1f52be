/*
 * Epoxy list item that shows a title, a message and an image. The holder looks up its three views
 * once in bindView, and bind then fills them from the model's fields.
 */
package com.fenreno.timetable.app.components.epoxy

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.timetable.R

class EpoxyEmptyModel(
        val title: String,
        val message: String,
        @DrawableRes val imageRes: Int
) : EpoxyModelWithHolder<EpoxyEmptyModel.Holder>() {

    init {
        // The ID is derived from title and message only, so two models that share both texts but
        // differ in imageRes get the same ID.
        id(title, message)
    }

    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.title.text = title
        holder.message.text = message
        holder.image.setImageResource(imageRes)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.epoxy_empty_model
    }

    inner class Holder : EpoxyHolder() {

        lateinit var root: View
        lateinit var title: TextView
        lateinit var message: TextView
        lateinit var image: ImageView

        /**
         * Epoxy calls this before bind, so the lateinit fields are set by the time bind reads
         * them.
         */
        override fun bindView(itemView: View) {
            root = itemView
            title = itemView.findViewById(R.id.title)
            message = itemView.findViewById(R.id.message)
            image = itemView.findViewById(R.id.image)

        }
    }

}
