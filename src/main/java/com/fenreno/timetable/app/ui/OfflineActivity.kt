package com.fenreno.timetable.app.ui

import android.os.Bundle
import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import kotlinx.android.synthetic.main.activity_offline.*

class OfflineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline)
        // The OK button's handling is in OfflineOkClickListener, which gets this activity.
        btn_ok.setOnClickListener(OfflineOkClickListener(this))
    }
}
