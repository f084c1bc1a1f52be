/*
 * Renders one city as a tappable list row labelled with its name and, when positive, its
 * institution count. A tap passes that City to the CitySelectionListener. The holder's binding is
 * set in bindView, so bind must run after Epoxy has bound the view.
 */
package com.fenreno.timetable.app.entity.cloud.city

import android.view.View
import android.view.ViewParent

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.CityModelBinding

import de.fenreno.cloudapi.data.City

import java.util.Locale

class CityEpoxyModel(private val city: City, private val listener: CitySelectionListener) : EpoxyModelWithHolder<CityEpoxyModel.CityHolder>() {
    init {
        // Cities with equal hash codes get equal model ids.
        id(city.hashCode().toLong())
    }

    override fun getDefaultLayout(): Int {
        return R.layout.city_model
    }

    override fun createNewHolder(parent: ViewParent): CityHolder {
        return CityHolder()
    }

    override fun bind(holder: CityHolder) {
        super.bind(holder)
        // For example, name Berlin with count 3 gives "Berlin (3)", and count 0 gives just
        // "Berlin".
        val institutionsText: String = if (city.institutionsCount > 0) {
            String.format(Locale.getDefault(), "%s (%d)", city.name, city.institutionsCount)

        } else {
            city.name
        }

        holder.binding.text.text = institutionsText
        holder.binding.root.setOnClickListener({
            listener.onCitySelected(city)
        })
    }

    inner class CityHolder: EpoxyHolder() {
        lateinit var binding: CityModelBinding
        override fun bindView(itemView: View) {
            binding = CityModelBinding.bind(itemView)
        }

    }
}
