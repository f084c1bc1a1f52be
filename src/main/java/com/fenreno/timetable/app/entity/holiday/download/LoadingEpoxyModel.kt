/*
 * Supplies a row built from the loading_epoxy_model layout. Its id is fixed from a resource, so
 * Epoxy treats every instance as the same item.
 */
package com.fenreno.timetable.app.entity.holiday.download

import android.view.View
import android.view.ViewParent

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.LoadingEpoxyModelBinding

class LoadingEpoxyModel : EpoxyModelWithHolder<LoadingEpoxyModel.Holder>(R.id.model_loading_id.toLong()) {
    override fun createNewHolder(parent: ViewParent) = Holder()

    override fun getDefaultLayout(): Int = R.layout.loading_epoxy_model


    /**
     * Only builds the binding. Nothing writes to it, so the row shows the layout as inflated.
     */
    inner class Holder : EpoxyHolder() {
        lateinit var binding: LoadingEpoxyModelBinding
        override fun bindView(itemView: View) {
            binding = LoadingEpoxyModelBinding.bind(itemView)
        }
    }
}
