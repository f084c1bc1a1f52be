/*
 * Epoxy list row, built on the cloud list item layout, that offers to create a new institution.
 * Epoxy calls createNewHolder, the Holder's bindView then sets up the view binding, and bind fills
 * in the texts and colours and wires a click on the row to the createInstitution callback.
 */
package com.fenreno.timetable.app.entity.cloud.institution.selection

import android.view.View
import android.view.ViewParent
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.fenreno.timetable.R
import com.fenreno.timetable.databinding.CloudListItemBinding

/**
 * view to offer the ability to create a new institution.
 */
class InstitutionCreationEpoxyModel(private val createInstitution: () -> Unit) : EpoxyModelWithHolder<InstitutionCreationEpoxyModel.Holder>() {

    override fun createNewHolder(parent: ViewParent): Holder {
        return Holder()
    }

    /**
     * Colours and strings are resolved through the row view's own context, so they follow that
     * context's resources.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        val context = holder.binding.root.context

        holder.binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.accent))
        holder.binding.root.setOnClickListener { createInstitution() }

        holder.binding.textPrimary.setTextColor(ContextCompat.getColor(context, R.color.primaryDarkColor))
        holder.binding.textPrimary.text = context.getString(R.string.message_school_missing)
        holder.binding.textSecondary.text = context.getString(R.string.message_school_missing_subtext)
    }

    override fun getDefaultLayout() = R.layout.cloud_list_item


    inner class Holder : EpoxyHolder() {

        /**
         * Only set in bindView, so bind must run after it or reading this throws an
         * uninitialized-property error.
         */
        lateinit var binding: CloudListItemBinding

        override fun bindView(root: View) {
            binding = CloudListItemBinding.bind(root)
        }
    }
}
