/*
 * Supplies the day pager with one LessonDayFragment per position, each dated as today plus the
 * position in days.
 */
package com.fenreno.timetable.app.entity.lesson.day

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.time.LocalDate
import timber.log.Timber

/**
 * Creates one [LessonDayFragment] per day, starting with today.
 */
class LessonFragmentsPagerAdapter(fragment: LessonDayPagerFragment) :
    FragmentStateAdapter(fragment) {
    /**
     * Shows 90 pages: today plus the 89 days after it.
     */
    override fun getItemCount(): Int {
        // number of days shown, starting today
        return 90
    }

    override fun createFragment(position: Int): Fragment {
        // The date is computed when the page is created, so pages built after midnight shift by a
        // day.
        val dateToShow = LocalDate.now().plusDays(position.toLong())
        Timber.i("Creating fragment %d for date %s", position, dateToShow)
        val f = LessonDayFragment()
        val arguments = Bundle()
        // The day is passed as a count of days since 1970-01-01; for example, 1970-01-02 becomes
        // 1.
        arguments.putLong("epoch_days", dateToShow.toEpochDay())
        f.arguments = arguments
        return f
    }

}
