/*
 * Epoxy list row showing one Institution's name, address and holiday count, and handing that
 * institution to the listener on click. The model id is taken from the institution id at
 * construction, so Epoxy can match rows across list updates. The holder's bindView sets up the
 * binding before bind copies the fields into it.
 */
package com.fenreno.timetable.app.entity.cloud.institution.selection

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.ListItemInstitutionBinding
import de.fenreno.cloudapi.data.Institution

/**
 * view to show a single [Institution] in the list.
 */
class InstitutionEpoxyModel(private val institution: Institution, private val listener: (Institution) -> Unit)
    : EpoxyModelWithHolder<InstitutionEpoxyModel.InstitutionHolder>() {

    init {
        id(institution.id)
    }

    override fun createNewHolder(parent: ViewParent): InstitutionHolder {
        return InstitutionHolder()
    }

    override fun bind(holder: InstitutionHolder) {
        super.bind(holder)
        holder.binding.institutionName.text = institution.name
        // Shows the number of holidays, e.g. three give "3"; with none the text is cleared so a
        // recycled view keeps no count from an earlier row.
        if (institution.holidays.isNotEmpty()) {
            holder.binding.institutionInfo.text = institution.holidays.size.toString()
        } else {
            holder.binding.institutionInfo.text = null
        }

        holder.binding.institutionSubText.text = institution.address
        // The click passes the institution captured by this model.
        holder.binding.root.setOnClickListener {
            listener(institution)
        }
    }

    override fun getDefaultLayout() = R.layout.list_item_institution

    inner class InstitutionHolder : EpoxyHolder() {

        /**
         * Only set in bindView, so bind relies on that call having run first.
         */
        lateinit var binding: ListItemInstitutionBinding

        override fun bindView(itemView: View) {
            binding = ListItemInstitutionBinding.bind(itemView)
        }

    }


}
