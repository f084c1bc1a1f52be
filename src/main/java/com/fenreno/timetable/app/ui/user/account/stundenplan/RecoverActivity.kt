/*
 * Sends a password reset request for an email address and shows the outcome as status text.
 * onCreate injects the backend and account helpers, pre-fills the email from a stored account and
 * wires the submit button to requestPasswordReset. That method locks the form, calls the backend
 * on the IO scheduler and delivers results on the main thread. There handleResponse maps the HTTP
 * status to a message and showError maps failures. The single subscription is kept in disposable
 * so that onDestroy can cancel it.
 */
package com.fenreno.timetable.app.ui.user.account.stundenplan

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.fenreno.timetable.R
import com.fenreno.stundenplan.R as StundenplanR
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.misc.analytics.Reporter
import de.fenreno.cloudapi.core.backend.BackendService
import de.fenreno.cloudapi.error.CloudErrorHelper
import de.fenreno.cloudapi.helper.account.AccountHelper
import de.fenreno.cloudapi.helper.account.NoCredentialsError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber
import java.net.SocketTimeoutException
import javax.inject.Inject

class RecoverActivity : BaseActivity() {

    /**
     * Holds the most recent reset subscription. The form stays disabled while a request is
     * pending, so the button cannot start a second one meanwhile.
     */
    private var disposable: Disposable? = null

    @Inject
    lateinit var backendService: BackendService
    @Inject
    lateinit var accountHelper: AccountHelper

    private fun requestPasswordReset() {
        findViewById<TextInputEditText>(R.id.recover_email).isEnabled = false
        findViewById<Button>(R.id.recover_submit).isEnabled = false
        // doFinally does not restore the button after it is hidden here; only a 500 or 503 in
        // handleResponse makes it visible again.
        findViewById<Button>(R.id.recover_submit).visibility = View.GONE
        findViewById<ProgressBar>(R.id.recover_progress).visibility = View.VISIBLE

        val email = findViewById<TextInputEditText>(R.id.recover_email).text.toString().trim { it <= ' ' }

        disposable = backendService.resetPassword(email)
            .doOnSubscribe {
                Timber.d("Requesting password reset")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                findViewById<TextInputEditText>(R.id.recover_email).isEnabled = true
                findViewById<Button>(R.id.recover_submit).isEnabled = true
                findViewById<ProgressBar>(R.id.recover_progress).visibility = View.GONE
            }
            .subscribe(
                { response ->
                    // success
                    handleResponse(response, email)
                },
                { throwable ->
                    // error
                    showError(throwable)
                }
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the lateinit backendService and accountHelper
        // are set before anything reads them; an earlier read would throw
        // UninitializedPropertyAccessException.
        StundenplanApplication.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(StundenplanR.layout.activity_recover)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(StundenplanR.string.recover_password)
        }

        // Pre-fill the email field with the stored account, if there is one
        launch {
            try {
                val account = accountHelper.getAccount()
                // The view is updated in a coroutine on the main dispatcher, because widgets must
                // only be touched from the UI thread.
                launch(Dispatchers.Main) {
                    findViewById<TextInputEditText>(R.id.recover_email).setText(account.name)
                }
            } catch (exception: NoCredentialsError) {
                Timber.w("Pre filling email field failed with $exception")
            }
        }

        findViewById<Button>(R.id.recover_submit).setOnClickListener { _ ->
            requestPasswordReset()
        }
    }

    override fun onDestroy() {
        // Disposing cancels a pending request, so neither handleResponse nor showError runs after
        // the activity is destroyed.
        disposable?.dispose()
        super.onDestroy()
    }


    private fun showError(throwable: Throwable) {
        "Password reset failed ${throwable.message}".let { message ->
            Timber.e(message)
            if (throwable is SocketTimeoutException) {
                // Timed out, but the reset probably went through: give positive feedback
                Timber.w(Error("Password reset timed out. Probably ok but needs fix."))
                findViewById<AppCompatTextView>(R.id.recover_status).setText(StundenplanR.string.recovery_please_check_mails)
            } else {
                // Network errors show the connection message without logging the throwable.
                if (CloudErrorHelper.isNetworkError(throwable)) {
                    findViewById<AppCompatTextView>(R.id.recover_status).setText(StundenplanR.string.internet_connection_required)
                } else {
                    // Other failures are always logged, logged again with the message when
                    // shouldLog allows it, and shown as the generic cloud error.
                    Timber.e(throwable)
                    if (CloudErrorHelper.shouldLog(throwable)) {
                        Timber.e(throwable, message)
                    }
                    findViewById<AppCompatTextView>(R.id.recover_status).setText(StundenplanR.string.cloud_error_message)
                }
            }
        }
    }

    /**
     * token receives the trimmed email, which every handled status passes to reportApiCall along
     * with the code.
     */
    private fun handleResponse(response: Response<Void>, token: String) {
        val code = response.code()
        Timber.d("Password reset returned status %s: %s", code, response.message())
        // Examples: 204 asks the user to check mail; 400 shows the bad request text; 500 and 503
        // both show cloud_not_reachable and bring back the submit button so the user can retry.
        val message = when (code) {
            204 -> {
                reporter().reportApiCall(Reporter.ApiCallStatus.SUCCESS, code, token)
                StundenplanR.string.recovery_please_check_mails
            }

            503 -> {
                reporter().reportApiCall(Reporter.ApiCallStatus.ERROR, code, token)

                findViewById<Button>(R.id.recover_submit).visibility = View.VISIBLE
                StundenplanR.string.cloud_not_reachable
            }

            400 -> {
                reporter().reportApiCall(Reporter.ApiCallStatus.ERROR, code, token)

                StundenplanR.string.recovery_bad_request_message
            }

            500 -> {
                reporter().reportApiCall(Reporter.ApiCallStatus.ERROR, code, token)

                findViewById<Button>(R.id.recover_submit).visibility = View.VISIBLE
                StundenplanR.string.cloud_not_reachable
            }
            else -> {
                // error() throws IllegalStateException, so for any other status no text is set on
                // recover_status.
                error("Password reset failed with status: $code")
            }
        }
        findViewById<AppCompatTextView>(R.id.recover_status).setText(message)

    }
}
