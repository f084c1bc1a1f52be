/*
 * Shows one entity list, chosen by an integer list-type extra, inside a navigation host so the
 * user can pick an item. onCreate sets the toolbar title and navigates to the matching list
 * destination with a selectable flag. Both lookups switch on the same KEY_ constants, so a new
 * list type needs an entry in each. Back navigation reports a cancelled result.
 */
package com.fenreno.timetable.app.base.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.databinding.ActivityEntityListBinding

/**
 * Used to pick a list item and delegate the result.
 */
class PickEntityActivity : BaseActivity() {

    lateinit var binding: ActivityEntityListBinding

    companion object {
        /**
         * The extra under this key holds one of the KEY_*_LIST values below; the numbers have
         * gaps, so callers should pass the constants.
         */
        const val KEY_LIST_TYPE = "list_type"

        const val KEY_TIMETABLE_LIST = 1
        const val KEY_SUBJECT_LIST = 2
        const val KEY_TEACHER_LIST = 3
        const val KEY_LOCATION_LIST = 4
        const val KEY_EXAMTYPE_LIST = 6
        const val KEY_LESSONTYPE_LIST = 7
        const val KEY_EXAMGROUP_LIST = 8
        const val KEY_COUNTRY_LIST = 12
        const val KEY_REGION_LIST = 13
        const val KEY_SCHOOL_LIST = 14
        const val KEY_CITY_LIST = 15
    }

    /**
     * Read lazily because the activity's intent is not set while the object is being constructed;
     * a missing extra yields 0, which both lookups reject.
     */
    private val listType by lazy {
        intent.getIntExtra(KEY_LIST_TYPE, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEntityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // Example: list type 2 gives the subjects title and later the subject list
            // destination, while an unlisted value such as 0 or 5 throws IllegalStateException
            // here.
            title = getString(getTitle(listType))
        }

        // The layout must contain a NavHostFragment with this id, otherwise the cast throws.
        val navHostFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navCtrl = (navHostFragment as NavHostFragment).navController
        // The selectable flag travels as the destination's argument bundle.
        navCtrl.navigate(
                getFragmentId(listType), bundleOf("selectable" to true)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow finishes the activity directly, and the call still falls through to
            // super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override val tag = "PickEntityActivity"

    /**
     * This activity needs no dependencies, so injection does nothing.
     */
    override fun inject(component: ApplicationComponent) {
    }

    @IdRes
    private fun getFragmentId(type: Int): Int =
            when (type) {
                KEY_TIMETABLE_LIST -> R.id.timetableEntityListFragment
                KEY_SUBJECT_LIST -> R.id.subjectEntityListFragment
                KEY_TEACHER_LIST -> R.id.teacherEntityListFragment
                KEY_LOCATION_LIST -> R.id.locationEntityListFragment
                KEY_EXAMTYPE_LIST -> R.id.examTypeEntityListFragment
                KEY_LESSONTYPE_LIST -> R.id.lessonTypeEntityListFragment
                KEY_EXAMGROUP_LIST -> R.id.examGroupEntityListFragment
                // The cloud lists read their parent (country, region, city) from this activity's
                // intent extras.
                KEY_COUNTRY_LIST -> R.id.countrySelectionFragment
                KEY_REGION_LIST -> R.id.regionSelectionFragment
                KEY_SCHOOL_LIST -> R.id.institutionsSelectionFragment
                KEY_CITY_LIST -> R.id.citySelectionFragment
                else -> throw IllegalStateException("Unknown type: $type")
            }

    @StringRes
    private fun getTitle(type: Int): Int =
            when (type) {
                KEY_TIMETABLE_LIST -> R.string.timetables
                KEY_SUBJECT_LIST -> R.string.subjects
                KEY_TEACHER_LIST -> R.string.teachers
                KEY_LOCATION_LIST -> R.string.location
                KEY_EXAMTYPE_LIST -> R.string.exam_types
                KEY_LESSONTYPE_LIST -> R.string.lesson_types
                KEY_EXAMGROUP_LIST -> R.string.exam_groups
                KEY_COUNTRY_LIST -> R.string.select_your_country
                KEY_REGION_LIST -> R.string.select_your_region
                KEY_SCHOOL_LIST -> R.string.select_school
                KEY_CITY_LIST -> R.string.select_your_city
                else -> throw IllegalStateException("Unknown type: $type")
            }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Sets the cancelled result before the back navigation finishes the activity, so the
        // caller receives no picked item.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }
}
