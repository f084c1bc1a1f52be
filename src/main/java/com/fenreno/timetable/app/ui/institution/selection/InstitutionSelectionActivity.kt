package com.fenreno.timetable.app.ui.institution.selection

import android.os.Bundle
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.databinding.ActivityWithFragmentBinding
import timber.log.Timber

class InstitutionSelectionActivity : BaseActivity() {

    override val tag = "InstitutionSelectionActivity"
    /**
     * Created once per activity instance and only placed on a fresh start; after recreation the
     * restored fragment is kept.
     */
    private val fragment by lazy { InstitutionSelectionStepsFragment() }
    private lateinit var binding: ActivityWithFragmentBinding

    companion object {
        const val REQUEST_SELECT_SCHOOL = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithFragmentBinding.inflate(layoutInflater)
        // The toolbar comes from this binding, so the content view must be inflated before it can
        // become the action bar.
        setContentView(binding.root)

        // supportActionBar stays null until this call, and the apply block below would then be
        // skipped.
        setSupportActionBar(binding.toolbar)

        // Enable the Up button and set the title
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.school_selection)
        }

        Timber.tag(tag)
        Timber.v("Recreating  fragment")

        // Replace the fragment in the fragment container
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commitAllowingStateLoss()
        }
    }


    override fun inject(component: ApplicationComponent) {

    }
}
