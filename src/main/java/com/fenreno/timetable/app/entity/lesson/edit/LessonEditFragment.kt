/*
 * Hosts lesson editing as a two-page tabbed pager, with basic fields on the first page and details
 * on the second, plus a Save item in the options menu. Dependencies are injected in onViewCreated
 * after the base class has set up the view, so the injected fields cannot be read before that
 * point. Save asks the view model to validate first. Only on success does it save, navigate up and
 * then start the background workers, in that order inside one coroutine. Each time the view is
 * created, the stored timetable count is also reported.
 */
package com.fenreno.timetable.app.entity.lesson.edit

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.WorkerHelper
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragmentWithViewPager
import com.fenreno.timetable.misc.analytics.Reporter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LessonEditFragment : BaseFragmentWithViewPager("LessonEdit") {

    private val viewModel by viewModels<LessonEditViewModel>()

    @Inject
    lateinit var scheduleManager: RoomTimetableManager

    @Inject
    lateinit var reporter: Reporter

    /**
     * The page count and the positions handled by createFragment must stay in step with
     * getPageTitle. Both map 0 to the basic page and 1 to the details page, and any other position
     * throws.
     */
    private inner class LessonEditPagerAdapter(fragment: LessonEditFragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> LessonEditFragmentBasic()
                1 -> LessonEditFragmentDetails()
                else -> throw IllegalStateException("Position $position")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, after super.onViewCreated, so scheduleManager and reporter stay
        // unset until this line; the launch below relies on both.
        StundenplanApplication.component.inject(this)

        setHasOptionsMenu(true)
        binding.fragmentViewPagerFab.hide()
        binding.tabs.tabMode = TabLayout.MODE_FIXED

        // Reads the number of stored timetables and passes it, widened to Long, to the reporter;
        // this runs again on every view creation.
        launch {
            reporter.updateTimetableCount(scheduleManager.count().toLong())
        }
    }


    private fun saveLesson() {
        // If validation fails, nothing is saved and the screen stays open.
        if (viewModel.validate(requireContext())) {
            // The save call finishes before navigateUp runs, so the screen closes only after the
            // write returns; the workers are started last.
            launch(Dispatchers.Main) {
                viewModel.save()
                findNavController().navigateUp()
                WorkerHelper.startAllWorker(requireContext())
            }
        }
    }

    override fun createFragmentViewPagerAdapter(): FragmentStateAdapter {
        return LessonEditPagerAdapter(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(0, MENU_ID_SAVE, 0, R.string.save)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The superclass call still runs after a save, so its result, rather than this branch,
        // decides whether the item counts as handled.
        if (item.itemId == MENU_ID_SAVE) saveLesson()
        return super.onOptionsItemSelected(item)
    }

    override fun getPageTitle(position: Int): String {
        val pageTitle: String = when (position) {
            // Uppercasing with Locale.ROOT keeps the tab titles independent of the device
            // language's case rules.
            0 -> getString(R.string.basics).uppercase(Locale.ROOT)
            1 -> getString(R.string.details).uppercase(Locale.ROOT)
            else -> throw IllegalStateException("invalid position")
        }
        return pageTitle
    }

    companion object {
        /**
         * The id is both passed to menu.add and compared in onOptionsItemSelected, so it must not
         * clash with other items in the same menu.
         */
        private const val MENU_ID_SAVE = 11
    }
}
