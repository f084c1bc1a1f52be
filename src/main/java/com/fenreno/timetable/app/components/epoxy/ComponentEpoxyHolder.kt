package com.fenreno.timetable.app.components.epoxy

import android.view.View
import butterknife.ButterKnife
import com.airbnb.epoxy.EpoxyHolder

/**
 * Holder whose views are filled by its ButterKnife binding (the generated `<Holder>_ViewBinding`).
 */
abstract class ComponentEpoxyHolder : EpoxyHolder() {
    override fun bindView(itemView: View) {
        ButterKnife.bind(this, itemView)
    }
}
