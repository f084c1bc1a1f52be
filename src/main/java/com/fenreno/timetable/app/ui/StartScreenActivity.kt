/*
 * Coordinates app launch: it records and reports the start, makes sure the sign-in step has been
 * settled, and only then runs the startup worker. Credentials come either from storage or from the
 * sign-in helper's automatic sign-in. Both of the helper's outcomes lead into
 * triggerStartupWorker, so startup continues whether or not sign-in succeeds. Credentials obtained
 * by sign-in are saved before the worker is enqueued.
 */
package com.fenreno.timetable.app.ui

import android.os.Bundle

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.await

import com.fenreno.timetable.app.SignInCredentialHelper
import com.fenreno.timetable.app.background.jobs.AppStartWorker
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.databinding.StartscreenBinding
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.timetable.user.AppStartService
import com.fenreno.utils.startActivity

import de.fenreno.cloudapi.helper.account.AccountService

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Initial Activity.
 * This Activity is the starting point of the app.
 *
 * It will trigger the [AppStartWorker], wait for it to finish
 * and will then delegate to the [HomeActivity].
 *
 */
class StartScreenActivity : BaseActivity() {

    @Inject
    internal lateinit var accountService: AccountService

    @Inject
    internal lateinit var appService: AppService

    @Inject
    internal lateinit var appStartService: AppStartService

    @Inject
    internal lateinit var reporter: Reporter

    override fun inject(component: ApplicationComponent) {
        component.inject(this)
    }

    override val tag: String
        get() = "StartScreenActivity"

    /**
     * Built at construction time so it exists before onCreate registers it; success and failure
     * both end in triggerStartupWorker.
     */
    private val signInCredentialHelper: SignInCredentialHelper = SignInCredentialHelper(
        activity = this,
        onSuccess = { username: String, password: String ->
            launch {
                // Runs before triggerStartupWorker in the same coroutine, so the credentials are
                // stored before the worker is enqueued.
                accountService.setCredentialsToPrefs(username, password)
                triggerStartupWorker()
            }
        },
        onFail = {
            triggerStartupWorker()
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = StartscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This runs on every onCreate, including when the activity is recreated, because
        // savedInstanceState is not checked.
        val appStart = appStartService.trackAppStart()
        reporter.reportAppStart(appStart)

        // Registration is done before autoSignIn below can use the helper.
        signInCredentialHelper.register()
        binding.appVersionInfo.text = appService.getAppVersionName()

        // With stored credentials the sign-in step is skipped entirely; otherwise the helper's
        // callbacks decide when the worker starts.
        if (accountService.hasCredentials()) {
            triggerStartupWorker()
        } else {
            signInCredentialHelper.autoSignIn()
        }
    }

    private fun triggerStartupWorker() {
        launch {
            val appStartRequest = OneTimeWorkRequestBuilder<AppStartWorker>()
                .build()

            // await suspends until WorkManager has accepted the request, so the state observed
            // below belongs to enqueued work.
            WorkManager.getInstance(applicationContext)
                .enqueue(appStartRequest).await()
            // Null emissions are skipped, and first resumes at the first finished state, whether
            // SUCCEEDED, FAILED or CANCELLED, so the home screen opens even if the worker failed.
            WorkManager.getInstance(applicationContext)
                .getWorkInfoByIdFlow(appStartRequest.id)
                .first { it?.state?.isFinished == true }

            Timber.i("App start worker is done")
            startActivity(HomeActivity::class)
            // Finishing removes the start screen, so going back from the home screen does not
            // return here.
            finish()
        }
    }
}
