/*
 * Shows the exam list inside the view pager screen that BaseActivityWithViewPager provides. It
 * supplies an ExamPagerAdapter over the support fragment manager, sets the exams title, and gives
 * the inherited fab an ExamFabClickListener. The companion's launch opens the screen from any
 * Context through ToastUtils.
 */
package com.fenreno.timetable.app.entity.exam.list

import android.content.Context
import android.os.Bundle
import androidx.viewpager.widget.PagerAdapter
import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.activities.BaseActivityWithViewPager
import com.fenreno.utils.ToastUtils

/**
 * List of all exams
 */

class ExamActivity : BaseActivityWithViewPager() {

    override fun createPagerAdapter(): PagerAdapter {
        return ExamPagerAdapter(this, supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitle(R.string.home_menu_exams_label)

        fab.setOnClickListener(ExamFabClickListener(this))
    }

    companion object {

        fun launch(context: Context) {
            ToastUtils.startActivity(context, ExamActivity::class)
        }
    }
}
