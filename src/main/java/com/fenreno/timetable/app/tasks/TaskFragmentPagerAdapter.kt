/*
 * Supplies one TaskRecyclerViewFragment per TaskListMode and passes the mode's id under the
 * task_list_mode argument.
 */
package com.fenreno.timetable.app.tasks

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TaskFragmentPagerAdapter(fragment: TaskFragment) : FragmentStateAdapter(fragment) {
    /**
     * Positions 0 to count - 1 map to the three modes through from.
     */
    override fun getItemCount(): Int = TaskListMode.count

    override fun createFragment(position: Int): Fragment {
        return TaskRecyclerViewFragment().apply {
            arguments = bundleOf("task_list_mode" to TaskListMode.from(position).id)
        }
    }
}
