/*
 * Hosts a UserProfileFragment in the activity_with_fragment layout and uses the layout's toolbar
 * as the action bar, with an up arrow and the user profile title.
 */
package com.fenreno.timetable.app.ui.user

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.profile.UserProfileFragment
import timber.log.Timber
import com.fenreno.timetable.R as TimetableR

class UserProfileActivity : BaseActivity() {

    override val tag: String = "UserProfileActivity"

    override fun inject(component: ApplicationComponent) {}

    /**
     * Built lazily on first read, which happens only in the first onCreate; after recreation the
     * fragment manager restores the old fragment and this property is never read.
     */
    private val fragment: UserProfileFragment by lazy { UserProfileFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment)

        // The cast allows a missing toolbar, which is why the action bar setup below runs only if
        // an action bar exists.
        val toolbar: Toolbar? = findViewById<View>(TimetableR.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(R.string.user_profile)
        }

        Timber.d(tag)
        Timber.d("Recreating fragment")
        // Runs only on the first onCreate; after recreation the restored fragment stays in
        // fragment_content.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_content, fragment)
            transaction.commit()
        }
    }

}
