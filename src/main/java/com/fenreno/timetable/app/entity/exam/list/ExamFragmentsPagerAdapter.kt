/*
 * Supplies the exam screen's four pager pages. Positions 0 and 1 are exam list fragments given the
 * "selector" argument 1 or 2. Positions 2 and 3 are score fragments given "group.type" 1 or 2.
 * Each call builds a fresh fragment with its own argument bundle.
 */
package com.fenreno.timetable.app.entity.exam.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenreno.timetable.app.entity.exam.score.ExamScoreFragment

class ExamFragmentsPagerAdapter(fragment: ExamsFragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment
        val args = Bundle()
        when (position) {
            0 -> {
                fragment = ExamEntityListFragment()
                args.putInt("selector", 1)
            }
            1 -> {
                fragment = ExamEntityListFragment()
                args.putInt("selector", 2)
            }
            2 -> {
                fragment = ExamScoreFragment()
                args.putInt("group.type", 1)
            }
            3 -> {
                fragment = ExamScoreFragment()
                args.putInt("group.type", 2)
            }
            else -> {
                // getItemCount returns 4, so any position outside 0 to 3 is treated as a
                // programming error.
                throw IllegalStateException("Exam fragment with id $position requested.")
            }
        }
        // The argument is passed through the fragment's arguments, so the fragment can read it
        // back after being recreated.
        fragment.arguments = args
        return fragment
    }
}
