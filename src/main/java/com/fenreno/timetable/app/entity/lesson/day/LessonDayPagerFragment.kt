/*
 * Hosts a swipeable pager of lesson days and keeps the action bar title showing the month and
 * calendar week. Dependencies are injected in onViewCreated, and the first title is set only after
 * that, because it reads weekService. When A/B weeks are enabled, an extra menu item advances the
 * service to the next week, then recomputes the title and tells the pager adapter its data
 * changed. Each page title treats the position as a day offset from today, matching how
 * LessonFragmentsPagerAdapter dates its pages. The floating button opens the lesson editor with
 * default arguments.
 */
package com.fenreno.timetable.app.entity.lesson.day

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragmentWithViewPager
import com.fenreno.timetable.app.services.lesson.WeekService
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import javax.inject.Inject

class LessonDayPagerFragment : BaseFragmentWithViewPager("LessonDayPager") {

    @Inject
    lateinit var weekService: WeekService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before setActionbarTitle, since reading the lateinit weekService
        // earlier throws UninitializedPropertyAccessException.
        StundenplanApplication.component.inject(this)
        setHasOptionsMenu(true)
        // set actionbar title for current day
        val now = LocalDate.now()
        // set actionbar title

        setActionbarTitle(now)
        val favorite = ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_white_24dp)!!
        // SRC_IN keeps the icon's alpha shape and paints every visible pixel black.
        favorite.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        binding.fragmentViewPagerFab.setImageDrawable(favorite)
        binding.fragmentViewPagerFab.setOnClickListener {
            // Uses the default arguments, lessonId 0L and copy false.
            findNavController().navigate(LessonDayPagerFragmentDirections.actionLessonDayPagerFragmentToLessonEditFragment())
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The switch-week item is added only while A/B weeks are enabled, so the handler below can
        // only fire in that mode.
        if (weekService.isABWeekEnabled) {
            menu.add(0, MENU_SWITCH_WEEK, 0, R.string.button_switch_week)
                .setIcon(R.drawable.ic_menu_rotate)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_SWITCH_WEEK) {
            weekService.switchToNextWeek()
            // The date stays today, but the week label is read again from the service, so it
            // reflects the switch.
            setActionbarTitle(LocalDate.now())
            // Signals the pager that its data changed after the week switch; nothing happens if no
            // adapter is attached.
            binding.fragmentViewPager.adapter?.notifyDataSetChanged()
        }

        // Returns the superclass result even when the switch item was handled here.
        return super.onOptionsItemSelected(item)
    }

    private fun setActionbarTitle(date: LocalDate) {
        // The leading space separates the label from the month name, giving, for example, the
        // label followed by " March".
        val pattern = " MMMM"
        val locale = Locale.getDefault()
        val month = date.format(DateTimeFormatter.ofPattern(pattern, locale))
        val title = getString(R.string.home_menu_day_view_label) + month

        // The week number follows the default locale's week rules, so the same date can get a
        // different number under different locales.
        val weekOfYear = date.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear())
        val week = weekService.getWeekForDate(date)
        val subtitle = if (weekService.isABWeekEnabled) getString(
            R.string.calendarweek_x_s, weekOfYear, week.toString()
        ) else getString(R.string.calendarweek_x, weekOfYear)

        // Uses the support action bar. If the activity has none, the title and subtitle are not
        // set.
        val ab = (activity as? AppCompatActivity)?.supportActionBar
        ab?.let { actionBar ->
            actionBar.title = title
            actionBar.subtitle = subtitle
        }
    }

    override fun createFragmentViewPagerAdapter(): FragmentStateAdapter = LessonFragmentsPagerAdapter(this)

    /**
     * For positions from 2 on, with today a Monday, position 3 gives plusDays(3), a Thursday,
     * titled "THURSDAY (n.)" with n as its day of month.
     */
    override fun getPageTitle(position: Int): String {
        val locale = Locale.getDefault()
        return when (position) {
            0 -> getString(R.string.today).uppercase(locale)
            1 -> getString(R.string.tomorrow).uppercase(locale)
            else -> {
                val offsetDate = LocalDate.now().plusDays(position.toLong())
                val weekdayName = offsetDate.dayOfWeek.getDisplayName(
                    TextStyle.FULL,
                    locale
                ).uppercase(locale)
                "$weekdayName (${offsetDate.dayOfMonth}.)"
            }
        }
    }

    companion object {
        /**
         * The item id given to menu.add and matched in onOptionsItemSelected.
         */
        private const val MENU_SWITCH_WEEK = 347
    }
}
