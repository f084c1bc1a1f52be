/*
 * Supplies the pages for InstitutionActivity's view pager. The item count is fixed at 1, so only
 * position 0, the holidays fragment, is created; the overview branch covers any other position.
 */
package com.fenreno.timetable.app.ui.institution.overview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenreno.timetable.app.entity.holiday.download.HolidaysOfInstitutionFragment

class InstitutionFragmentsPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) HolidaysOfInstitutionFragment()
        else InstitutionOverviewFragment()
    }


}
