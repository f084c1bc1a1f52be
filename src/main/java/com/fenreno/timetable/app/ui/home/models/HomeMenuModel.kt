/*
 * Binds the home screen's main menu card, whose taps each go to a different screen through the
 * supplied NavController. The card has a fixed Epoxy id of 1, so it is treated as the same item on
 * every model rebuild. The click listeners are set again on each bind.
 */
package com.fenreno.timetable.app.ui.home.models

import androidx.cardview.widget.CardView
import androidx.navigation.NavController
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.home.HomeFragmentDirections
import com.fenreno.timetable.databinding.CardHomeMenuBinding

class HomeMenuModel(private val nav: NavController) : EpoxyModel<CardView>() {

    init {
        id(1L)
    }

    override fun bind(view: CardView) {
        super.bind(view)
        // Wraps the card that was already inflated from getDefaultLayout instead of inflating a
        // new one.
        val menu = CardHomeMenuBinding.bind(view)

        menu.frameTimetable.setOnClickListener {
            nav.navigate(HomeFragmentDirections.actionHomeFragmentToEmptyScheduleFragment())
        }
        menu.layoutExams.setOnClickListener { nav.navigate(R.id.action_homeFragment_to_examsFragment) }
        menu.layoutTasks.setOnClickListener { nav.navigate(R.id.action_homeFragment_to_taskFragment) }
        menu.layoutWeekView.setOnClickListener { nav.navigate(R.id.action_homeFragment_to_lessonDayPagerFragment) }
        menu.layoutHolidays.setOnClickListener {
            nav.navigate(R.id.action_homeFragment_to_holidayEntityListFragment)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.card_home_menu
}
