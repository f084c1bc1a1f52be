package com.fenreno.timetable.app.base.activities

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.entity.cloud.city.CityListFragment
import com.fenreno.timetable.app.entity.cloud.country.CountryListFragment
import com.fenreno.timetable.app.entity.cloud.institution.selection.SchoolSelectionFragment
import com.fenreno.timetable.app.entity.cloud.region.RegionListFragment
import com.fenreno.timetable.app.entity.examgroup.ExamGroupListFragment
import com.fenreno.timetable.app.entity.examtype.ExamTypeListFragment
import com.fenreno.timetable.app.entity.holiday.local.HolidayEntityListFragment
import com.fenreno.timetable.app.entity.lesson.list.LessonListFragment
import com.fenreno.timetable.app.entity.lesson.location.LocationListFragment
import com.fenreno.timetable.app.entity.lesson.teacher.TeacherListFragment
import com.fenreno.timetable.app.entity.lesson.type.LessonTypeListFragment
import com.fenreno.timetable.app.entity.subject.list.SubjectListFragment
import com.fenreno.timetable.app.entity.timetable.TimetableListFragment

class EntityListActivity : BaseActivity() {

    /**
     * Whether it can be possible to choose an object or not.
     */
    private val isSelectable: Boolean by lazy {
        intent.getBooleanExtra("selectable", false)
    }

    /**
     * Throws if the intent has no extras; a missing "list_type" key gives 0, which getTitleRes
     * rejects with IllegalStateException.
     */
    private val listType: Int by lazy {
        intent.extras!!.getInt("list_type")
    }

    val floatingActionButton: FloatingActionButton
        get() = findViewById(R.id.floating_action_button)

    /**
     * Back navigation always reports RESULT_CANCELED to the calling activity.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * Valid codes are 1–8 and 11–15; 9, 10 and anything else throw. Keep these in step with
     * getTitleRes, which accepts the same set.
     */
    private fun createFragment(type: Int): Fragment {
        val fragment: Fragment
        when (type) {
            1 -> {
                fragment = TimetableListFragment()
            }
            2 -> {
                fragment = SubjectListFragment()
            }
            3 -> {
                fragment = TeacherListFragment()
            }
            4 -> {
                fragment = LocationListFragment()
            }
            5 -> {
                fragment = HolidayEntityListFragment()
            }
            6 -> {
                fragment = ExamTypeListFragment()
            }
            7 -> {
                fragment = LessonTypeListFragment()
            }
            8 -> {
                fragment = ExamGroupListFragment()
            }
            11 -> {
                fragment = LessonListFragment()
            }
            12 -> {
                fragment = CountryListFragment()
            }
            13 -> {
                fragment = RegionListFragment()
            }
            14 -> {
                fragment = SchoolSelectionFragment()
            }
            15 -> {
                fragment = CityListFragment()
            }
            else -> {
                throw IllegalStateException("Unknown type: $type")
            }
        }
        return fragment
    }

    /**
     * Must map exactly the codes createFragment handles, or onCreate throws for a code only one of
     * them knows.
     */
    private fun getTitleRes(type: Int): Int {
        return when (type) {
            1 -> R.string.timetables
            2 -> R.string.subjects
            3 -> R.string.teachers
            4 -> R.string.location
            5 -> R.string.my_holidays
            6 -> R.string.exam_types
            7 -> R.string.lesson_types
            8 -> R.string.exam_groups
            11 -> R.string.lessons
            12 -> R.string.select_your_country
            13 -> R.string.select_your_region
            14 -> R.string.select_school
            15 -> R.string.select_your_city
            else -> throw IllegalStateException("Unknown type: $type")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment)
        // init toolbar
        setSupportActionBar(findViewById<Toolbar>(com.fenreno.timetable.R.id.toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.d(true)
            // The title is resolved before the fragment is created, so an unknown type fails here
            // first. Without an action bar, createFragment is where it fails.
            actionBar.b(getString(getTitleRes(listType)))
        }
        // initialize fragment
        val args = Bundle()
        // The fragment gets the selection flag through its arguments before it is added.
        args.putBoolean("selectable", isSelectable)
        val fragment = createFragment(listType)
        fragment.m(args)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.a(R.id.fragment_content, fragment)
        ft.a()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity without setting a result, then still defers to super for the
        // return value.
        if (item.itemId == android.R.id.home)
            finish()

        return super.onOptionsItemSelected(item)
    }

    companion object {
    }

}
