/*
 * Shows a fixed offline layout whose only OK button is handled by OfflineOkClickListener. inject
 * is empty, so this activity takes no injected dependencies.
 */
package com.fenreno.timetable.app.ui

import android.os.Bundle
import android.view.View
import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent

class OfflineActivity : BaseActivity() {

    override val tag: String = "OfflineActivity"

    override fun inject(component: ApplicationComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline)
        findViewById<View>(R.id.btn_ok).setOnClickListener(OfflineOkClickListener(this))
    }
}
