/*
 * The exam screen fragment. It puts the four-page exam adapter into the base class's view pager,
 * gives each page an uppercase title, and uses the shared floating button to open the exam editor.
 */
package com.fenreno.timetable.app.entity.exam.list

import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.fragments.BaseFragmentWithViewPager
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity
import com.fenreno.utils.startActivity
import java.util.Locale

class ExamsFragment : BaseFragmentWithViewPager("ExamsFragment") {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragmentViewPagerFab.apply {
            // The floating button comes from the base class's binding, so this listener can only
            // be set after super.onViewCreated has run.
            setOnClickListener { requireActivity().startActivity(ExamEditActivity::class) }
        }
    }

    override fun createFragmentViewPagerAdapter(): FragmentStateAdapter {
        return ExamFragmentsPagerAdapter(this)
    }

    override fun getPageTitle(position: Int): String {
        return when (position) {
            // Locale.ROOT makes the uppercasing independent of the device language.
            0 -> getString(R.string.upcoming).uppercase(Locale.ROOT)
            1 -> getString(R.string.closed).uppercase(Locale.ROOT)
            2 -> getString(R.string.overview).uppercase(Locale.ROOT)
            3 -> getString(R.string.by_group).uppercase(Locale.ROOT)
            4 -> getString(R.string.all).uppercase(Locale.ROOT)
            else -> error("position $position not available")
        }
    }

}
