/*
 * Task screen built on the base view-pager activity: it supplies a TaskPagerAdapter, sets the
 * title and makes the base class's fab add a task. The companion start function opens the screen
 * from any Context.
 */
package com.fenreno.timetable.app.tasks

import android.content.Context
import android.os.Bundle
import androidx.viewpager.widget.PagerAdapter
import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.activities.BaseActivityWithViewPager
import com.fenreno.utils.startActivity

class TaskActivity : BaseActivityWithViewPager() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionBar = supportActionBar
        actionBar?.setTitle(R.string.tasks_title)
        fab.setOnClickListener(AddTaskClickListener(this))
    }

    override fun createPagerAdapter(): PagerAdapter {
        return TaskPagerAdapter(this, supportFragmentManager)
    }

    companion object {

        fun start(context: Context) {
            startActivity(context, TaskActivity::class)
        }
    }
}
