/*
 * Hosts a single list or selection fragment chosen by the integer list_type extra of the launching
 * intent. onCreate sets the toolbar title from that code. Only on first creation does it add the
 * matching fragment, passing along the intent's selectable flag; after recreation the fragment
 * manager restores the existing fragment instead. createFragment and getTitleRes share the type
 * codes 1–8 and 11–15. Both throw IllegalStateException for any other value, so a new type must be
 * added to both.
 */
package com.fenreno.timetable.app.base.activities

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.entity.cloud.city.CitySelectionFragment
import com.fenreno.timetable.app.entity.cloud.country.CountrySelectionFragment
import com.fenreno.timetable.app.entity.cloud.institution.selection.InstitutionsSelectionFragment
import com.fenreno.timetable.app.entity.cloud.region.RegionSelectionFragment
import com.fenreno.timetable.app.entity.examgroup.ExamGroupEntityListFragment
import com.fenreno.timetable.app.entity.examtype.ExamTypeEntityListFragment
import com.fenreno.timetable.app.entity.holiday.local.HolidayEntityListFragment
import com.fenreno.timetable.app.entity.lesson.list.LessonEntityListFragment
import com.fenreno.timetable.app.entity.lesson.location.LocationEntityListFragment
import com.fenreno.timetable.app.entity.lesson.teacher.TeacherEntityListFragment
import com.fenreno.timetable.app.entity.lesson.type.LessonTypeEntityListFragment
import com.fenreno.timetable.app.entity.subject.list.SubjectEntityListFragment
import com.fenreno.timetable.app.entity.timetable.TimetableEntityListFragment

class EntityListActivity : BaseActivity() {

    override val tag: String = "EntityListActivity"

    /**
     * Empty because this class declares no injected fields of its own.
     */
    override fun inject(component: ApplicationComponent) {}

    /**
     * Whether it can be possible to choose an object or not.
     */
    private val isSelectable: Boolean by lazy {
        // Defaults to false when the intent lacks the extra; it is handed to the fragment as its
        // selectable argument.
        intent.getBooleanExtra("selectable", false)
    }

    /**
     * Read once on first use. The !! throws if the intent carries no extras at all, and a missing
     * key inside the extras yields 0, which createFragment and getTitleRes both reject.
     */
    private val listType: Int by lazy {
        intent.extras!!.getInt("list_type")
    }

    /**
     * Looked up on every access rather than cached.
     */
    val floatingActionButton: FloatingActionButton
        get() = findViewById(R.id.floating_action_button)

    /**
     * Sets a cancelled result before finishing, so a caller waiting for a selection receives
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * Returns a new fragment instance per call. Codes 9 and 10 have no branch, so type 9 throws
     * just like any unknown value.
     */
    private fun createFragment(type: Int): Fragment {
        val fragment: Fragment
        when (type) {
            1 -> {
                fragment = TimetableEntityListFragment()
            }
            2 -> {
                fragment = SubjectEntityListFragment()
            }
            3 -> {
                fragment = TeacherEntityListFragment()
            }
            4 -> {
                fragment = LocationEntityListFragment()
            }
            5 -> {
                fragment = HolidayEntityListFragment()
            }
            6 -> {
                fragment = ExamTypeEntityListFragment()
            }
            7 -> {
                fragment = LessonTypeEntityListFragment()
            }
            8 -> {
                fragment = ExamGroupEntityListFragment()
            }
            11 -> {
                fragment = LessonEntityListFragment()
            }
            12 -> {
                fragment = CountrySelectionFragment()
            }
            13 -> {
                fragment = RegionSelectionFragment()
            }
            14 -> {
                fragment = InstitutionsSelectionFragment()
            }
            15 -> {
                fragment = CitySelectionFragment()
            }
            else -> {
                throw IllegalStateException("Unknown type: $type")
            }
        }
        return fragment
    }

    /**
     * Keep these codes in step with createFragment: for example, 14 gives select_school here and
     * InstitutionsSelectionFragment there.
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
            actionBar.setDisplayHomeAsUpEnabled(true)
            // When an action bar exists, an unknown listType throws here, before createFragment is
            // reached.
            actionBar.title = getString(getTitleRes(listType))
        }
        // initialize fragment
        val args = Bundle()
        // The bundle is built on every call but attached only on first creation; a restored
        // fragment keeps the arguments it was saved with.
        args.putBoolean("selectable", isSelectable)
        // Skipped after recreation so the restored fragment is not added a second time into
        // fragment_content.
        if (savedInstanceState == null) {
            val fragment = createFragment(listType)
            fragment.arguments = args
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            ft.add(R.id.fragment_content, fragment)
            ft.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes the screen on the toolbar's up arrow without calling setResult, then still passes
        // the item on to the superclass.
        if (item.itemId == android.R.id.home)
            finish()

        return super.onOptionsItemSelected(item)
    }

    companion object {
    }

}
