/*
 * An Epoxy list row that shows a timetable entity's name in the platform's simple_list_item_1
 * layout and passes clicks and long clicks on the text to the given callbacks.
 */
package com.fenreno.timetable.app.ui.epoxy

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.database.entity.TimeTableEntity
import timber.log.Timber

class SimpleTextEpoxyModel<T : TimeTableEntity>(private val entity: T,
                                                private val click: (View, T) -> Unit,
                                                private val longClick: (T) -> Unit) : EpoxyModelWithHolder<SimpleTextEpoxyModel<T>.SimpleItemHolder>() {
    /**
     * Using the entity id as the model id lets Epoxy match rows to entities across rebuilds.
     */
    init {
        id(entity.id)
    }

    override fun createNewHolder(parent: ViewParent): SimpleItemHolder {
        return SimpleItemHolder()
    }

    override fun bind(holder: SimpleItemHolder) {
        super.bind(holder)

        val textView = holder.textView
        textView.text = entity.name
        textView.setOnClickListener {
            Timber.i("clicked %s", entity)
            click.invoke(it, entity)
        }
        textView.setOnLongClickListener {
            Timber.i("long clicked %s", entity)
            longClick.invoke(entity)
            // Returning true consumes the long click.
            true
        }
    }

    override fun getDefaultLayout(): Int = android.R.layout.simple_list_item_1

    inner class SimpleItemHolder : EpoxyHolder() {
        lateinit var textView: TextView

        /**
         * Caches the text1 view that bind later reads from the holder.
         */
        override fun bindView(itemView: View) {
            textView = itemView.findViewById(android.R.id.text1)
        }
    }
}
