package com.fenreno.timetable.app.ui.user

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.ui.user.profile.UserProfileFragment
import i.a.b_2
import com.fenreno.timetable.R as TimetableR

class UserProfileActivity : BaseActivity() {

    /**
     * Created lazily once per activity instance, so a recreated activity gets a new fragment.
     */
    private val fragment: UserProfileFragment by lazy { UserProfileFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_fragment)

        val toolbar: Toolbar? = findViewById<View>(TimetableR.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.d(true)
            actionBar.c(R.string.user_profile)
        }

        b_2.a(y())
        b_2.d("Recreating fragment")
        // Runs on every onCreate, including after recreation, so a fresh fragment goes into
        // fragment_content each time.
        val transaction = supportFragmentManager.a()
        transaction.a(R.id.fragment_content, fragment)
        transaction.b()
    }

}
