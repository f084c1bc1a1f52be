/*
 * Shows the task lists as pages of a view pager, one page per TaskListMode. The floating button
 * opens TaskEditActivity to create a new task.
 */
package com.fenreno.timetable.app.tasks

import android.os.Bundle
import android.view.View

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.fenreno.timetable.app.base.fragments.BaseFragmentWithViewPager
import com.fenreno.timetable.app.tasks.edit.TaskEditActivity
import com.fenreno.utils.startActivityForResult

class TaskFragment : BaseFragmentWithViewPager("Tasks") {

    override fun createFragmentViewPagerAdapter(): FragmentStateAdapter {
        return TaskFragmentPagerAdapter(this)
    }

    override fun getPageTitle(position: Int): String {
        // Each page title is the mode's string resource in upper case, and from throws for a
        // position that has no mode.
        return getString(TaskListMode.from(position).name).uppercase()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.fragmentViewPagerFab.setOnClickListener {
            requireActivity().startActivityForResult(TaskEditActivity::class, REQUEST_CODE_CREATE_TASK)
        }

    }

    companion object {
        /**
         * Request code passed when starting the task editor for a new task.
         */
        const val REQUEST_CODE_CREATE_TASK = 1
    }
}
