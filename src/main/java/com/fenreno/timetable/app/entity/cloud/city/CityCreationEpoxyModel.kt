/*
 * Shows a fixed list row that, when tapped, asks the shared CitySelectionListener to add a city.
 * Epoxy creates the holder and fills its binding from the row view, then calls bind, which
 * attaches the click handler.
 */
package com.fenreno.timetable.app.entity.cloud.city

import android.view.View
import android.view.ViewParent

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.CityCreationModelBinding

class CityCreationEpoxyModel(private val listener: CitySelectionListener) : EpoxyModelWithHolder<CityCreationEpoxyModel.CityCreationHolder>() {
    init {
        // A constant string id keeps this row's identity stable across list rebuilds.
        id("city_creation")
    }

    override fun getDefaultLayout(): Int {
        return R.layout.city_creation_model
    }

    override fun createNewHolder(parent: ViewParent): CityCreationHolder {
        return CityCreationHolder()
    }

    override fun bind(holder: CityCreationHolder) {
        super.bind(holder)
        holder.binding.root.setOnClickListener({
            listener.onAddCityClicked()
        })
    }

    inner class CityCreationHolder: EpoxyHolder() {
        lateinit var binding: CityCreationModelBinding

        override fun bindView(itemView: View) {
            binding = CityCreationModelBinding.bind(itemView)
        }
    }
}
