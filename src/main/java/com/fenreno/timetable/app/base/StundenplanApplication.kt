/*
 * Sets up the app process on creation by planting the crash-reporting logging tree and then
 * building the Dagger component that activities read through the companion's component field.
 * Logging is planted first, so the creation log line is recorded.
 */
package com.fenreno.timetable.app.base

import androidx.multidex.MultiDexApplication
import com.fenreno.timetable.app.base.dagger.AndroidModule
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.base.dagger.DaggerApplicationComponent
import com.fenreno.timetable.misc.logging.CrashReportingTree
import di.AppComponent
import timber.log.Timber

class StundenplanApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        configureLogging()
        Timber.d("StundenplanApplication:onCreate()")
        component = DaggerApplicationComponent.builder()
                .androidModule(AndroidModule(this))
                .build()
    }

    private fun configureLogging() {
        Timber.plant(CrashReportingTree)
    }

    companion object {
        internal lateinit var component: ApplicationComponent

        /** The Compose screens' component; set by whoever hosts HolidayApp. */
        internal lateinit var newComponent: AppComponent
        /**
         * Throws if newComponent has not been assigned yet, because it is lateinit.
         */
        fun appComponent(): AppComponent = newComponent
    }
}
