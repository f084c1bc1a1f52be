/*
 * Shows the start screen and runs the startup sequence in one coroutine. It counts the app start
 * and reports that count, and asks for credentials if none are present. It then enqueues a
 * one-time background worker and waits until WorkManager confirms the enqueue. Finally, on the
 * main thread, it opens the home screen and closes itself.
 */
package com.fenreno.timetable.app.ui.start

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.await
import com.fenreno.timetable.app.background.jobs.AppStartWorker
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.timetable.user.AppStartService
import com.fenreno.utils.openActivity
import de.fenreno.cloudapi.helper.account.AccountHelper
import de.fenreno.cloudapi.helper.account.CredentialsService
import di.AppComponent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import theme.AppTheme

class StartScreenActivity : BaseActivity("StartScreenActivity") {

    @Inject
    lateinit var reporter: Reporter
    @Inject
    lateinit var accountHelper: AccountHelper
    @Inject
    lateinit var credentialsService: CredentialsService
    @Inject
    lateinit var appStartService: AppStartService
    @Inject
    lateinit var appService: AppService

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                StartScreen(appService.status())
            }
        }
        launch {
            // count and report the app start
            appStartService.countAppStart().also { reporter.reportAppStart(it) }

            // A null value means no credentials are stored, so the user is asked for them;
            // otherwise startup goes straight on.
            if (credentialsService.credentials().value == null) {
                credentialsService.requestCredentials(this@StartScreenActivity)
            }

            // Runs only after the count and the credentials check, because all three steps are
            // sequential in the same coroutine.
            triggerStartupWorker()
        }
    }

    private suspend fun triggerStartupWorker() {
        AppLogger.i("Triggering app start worker")
        val appStartWorker = OneTimeWorkRequest.Builder(AppStartWorker::class.java)
            .build()
        // The await suspends until the enqueue operation completes; if it fails, await throws and
        // the navigation below is never reached.
        WorkManager.getInstance(applicationContext)
            .enqueue(appStartWorker)
            .result
            .await()
        AppLogger.i("App start worker is done")
        // Opening an activity and finishing touch the UI, so they are switched onto the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            openActivity(this@StartScreenActivity, HomeActivity::class)
            // Finishing drops the start screen, so pressing back from home does not return here.
            finish()
        }
    }
}
