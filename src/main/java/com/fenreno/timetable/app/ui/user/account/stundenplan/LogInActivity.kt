/*
 * Signs a user in with an email and password. Input is checked locally first. Then a coroutine
 * runs a sync with the credentials while a progress dialog is shown. On success it loads the
 * account profile, stores the credentials, resets the app start service and finishes with
 * RESULT_OK. On failure it re-enables the button, removes the dialog and shows a toast that tells
 * authorization failures apart from other errors. Sign-up and recovery screens are started for a
 * result, and a successful sign-up closes this screen as well.
 */
package com.fenreno.timetable.app.ui.user.account.stundenplan

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.core.start.service.AppStartService
import com.fenreno.timetable.sync.SyncService
import com.fenreno.timetable.user.UserProfileService
import com.fenreno.utils.ToastUtils

import de.fenreno.cloudapi.error.AuthorizationError
import de.fenreno.cloudapi.error.isReportable
import de.fenreno.cloudapi.helper.account.AccountCredentials
import de.fenreno.cloudapi.helper.account.AccountHelper
import de.fenreno.cloudapi.services.CloudApiService

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Callers start this screen for a result: RESULT_OK comes from a completed sign-in or a successful
 * sign-up, and RESULT_CANCELED from back or home navigation.
 */
class LogInActivity :
    BaseActivity() {

    /**
     * These injected fields are filled by the inject call in onCreate, so they must not be read
     * before it runs.
     */
    @Inject
    lateinit var accountHelper: AccountHelper
    @Inject
    lateinit var userProfileService: UserProfileService
    @Inject
    lateinit var appStartService: AppStartService
    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var cloudApiService: CloudApiService
    @Inject
    lateinit var syncService: SyncService

    /**
     * Holds the dialog from its creation in signIn until hideProgressDialog; it is null while no
     * dialog is shown.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Cleared in onStop.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each getter looks the view up again on every access, so they only work after setContentView
     * in onCreate.
     */
    private val input_email get() = findViewById<EditText>(R.id.input_email)
    private val input_password get() = findViewById<EditText>(R.id.input_password)
    private val btn_login get() = findViewById<Button>(R.id.btn_login)
    private val link_signup get() = findViewById<TextView>(R.id.link_signup)
    private val link_recover get() = findViewById<TextView>(R.id.link_recover)

    private fun signIn() {
        Timber.d("preparing sign in service")

        val email = input_email.text.toString()
        val password = input_password.text.toString()

        // Invalid input returns before the button is disabled or a dialog is created, so no
        // request is sent.
        if (!validateInput(email, password)) {
            onSignInPreparationFailed()
            return
        }
        // Disabled to block a second concurrent sign-in; both failure branches below enable it
        // again.
        btn_login.isEnabled = false

        // Show progress dialog
        progressDialog = ProgressDialog(this, R.style.SPTheme_Dark_Dialog)
        progressDialog?.apply {
            isIndeterminate = true
            setMessage(getString(R.string.signing_in_))
            show()
        }

        Timber.tag("LogInActivity").d("Logging in as %s", email)

        // login
       launch(Dispatchers.Main) {
                try {
                    val credentials = AccountCredentials(email, password)
                    // The timestamp from the app start service is passed to the sync together with
                    // the credentials.
                    val prepareSync = appStartService.getTimestamp()
                    syncService.sync(credentials, prepareSync)

                    // Runs only if sync returns without throwing. Exceptions thrown inside
                    // onSignInSuccess also land in the catch below and are shown as a failed
                    // login.
                    onSignInSuccess(email, password)
                } catch (error: Throwable) {
                    Timber.tag("LogInActivity").e("Login failed with $error")
                    // An AuthorizationError means the credentials were rejected. Any other error
                    // is shown as a network problem and is logged only when isReportable accepts
                    // it.
                    if (error is AuthorizationError) {
                        hideProgressDialog()
                        btn_login.isEnabled = true
                        ToastUtils.showToast(applicationContext, R.string.message_auth_failed)
                    } else {
                        if (isReportable(error)) {
                            Timber.e(Error(error))
                        }
                        hideProgressDialog()
                        btn_login.isEnabled = true
                        ToastUtils.showToast(applicationContext, R.string.message_check_network_and_try_again)
                    }
                }
            }
    }

    /**
     * Can be called repeatedly: when no dialog exists, the safe call does nothing.
     */
    private fun hideProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun onSignInPreparationFailed() {
        Timber.d("Prepare sign in failed")
        hideProgressDialog()
        btn_login.isEnabled = true
    }


    /**
     * Fetches the account on the IO dispatcher and blocks there until the result arrives, which is
     * then discarded. After that it stores the credentials, resets the app start service, and
     * dismisses the dialog and finishes on the main dispatcher.
     */
    private suspend fun onSignInSuccess(email: String, password: String) {
        Timber.d("Login with was successful. Persisting account.")

        withContext(Dispatchers.IO) { userProfileService.getAccount().blockingGet() }
        accountHelper.storeCredentials(email, password)

        appStartService.reset()
        launch(Dispatchers.Main){
             hideProgressDialog()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun validateInput(email: String, password: String): Boolean {
        Timber.d("validating input")
        var valid = true

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            input_email.error = getString(R.string.sign_in_invalid_mail_message)
            valid = false
        } else {
            input_email.error = null
            // The email is saved whenever it is valid, even if the password fails. onCreate
            // prefills the field with this saved value.
            userProfileService.saveEmail(email)
        }

        if (password.isEmpty() || password.length < 5) {
            input_password.error = getString(R.string.sign_in_password_too_short)
            valid = false
        } else {
            input_password.error = null
        }
        return valid
    }

    private fun openSignupActivity() {
        val recoverIntent = android.content.Intent(applicationContext, SignupActivity::class.java)
        startActivityForResult(recoverIntent, REQUEST_SIGN_UP)

    }

    private fun openRecoverActivity() {
        val intent = Intent(applicationContext, RecoverActivity::class.java)
        // Uses request code 1, which onActivityResult does not handle, so a finished recovery
        // leaves this screen open.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        // Only a successful sign-up passes RESULT_OK on to this screen's caller and closes it.
        if (requestCode == REQUEST_SIGN_UP) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StundenplanApplication.appComponent().inject(this)
        setContentView(R.layout.activity_login)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.sign_in)
        }

        link_signup.setOnClickListener { openSignupActivity() }
        link_recover.setOnClickListener { openRecoverActivity() }
        btn_login.setOnClickListener { signIn() }

        // prefill the input with the stored email
        input_email.setText(userProfileService.getEmail())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only sets the result; the rest of the handling is left to the base implementation.
            android.R.id.home -> setResult(RESULT_CANCELED)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        // Dismisses the dialog when the screen stops so it does not outlive the visible activity.
        hideProgressDialog()
        disposables.clear()
        super.onStop()
    }

    companion object {

        /**
         * Request code for the sign-up screen, matched in onActivityResult.
         */
        private const val REQUEST_SIGN_UP = 0
    }
}
