/*
 * A callback that receives an Epoxy model of any type to dismiss.
 */
package com.fenreno.timetable.app.ui.home

import com.airbnb.epoxy.EpoxyModel

interface DismissListener {
    fun dismiss(model: EpoxyModel<*>)
}
