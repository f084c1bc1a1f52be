/*
 * Registers a new user from three text fields. The sign-up button validates name, e-mail and
 * password, disables itself, shows a blocking progress dialog and sends the e-mail and password to
 * the backend's signUp call on an IO thread. The outcome goes to a SignupObserver that also gets
 * the activity, the credentials, the trimmed name and the dialog. onSignupSuccess creates the
 * account, saves the profile name, marks the result OK and shows a confirmation whose button
 * finishes the activity. The request's subscription is kept in signupDisposables and disposed in
 * onDestroy.
 */
package com.fenreno.timetable.app.ui.user.account.stundenplan

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Patterns
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.injection.DaggerInjector
import com.fenreno.timetable.user.UserProfileService
import de.fenreno.cloudapi.core.backend.BackendService
import de.fenreno.cloudapi.helper.account.AccountService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.ba
import kotlinx.coroutines.launch

class SignupActivity : BaseActivity() {
    /**
     * The three services are lateinit and are filled by inject(). Reading one before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userProfileService: UserProfileService
    @Inject
    lateinit var accountService: AccountService
    @Inject
    lateinit var sessionService: BackendService

    private val disposables = CompositeDisposable()

    /**
     * Holds the sign-up request's subscription so onDestroy can cut it off if the screen goes away
     * mid-request.
     */
    private val signupDisposables = CompositeDisposable()

    private fun closeScreen() {
        finish()
    }

    private fun showSignupFailure() {
        Toast.makeText(baseContext, R.string.sign_up_failed, Toast.LENGTH_LONG).show()
        // Re-enables the button that startSignup disables, so the user can try again.
        val button: AppCompatButton = findViewById<AppCompatButton>(R.id.btn_signup)
        button.isEnabled = true
    }

    private fun startSignup() {
        verbose("sign up button clicked")
        // Invalid input never reaches the backend. The failure toast appears alongside the field
        // errors that validateInput set.
        if (!validateInput()) {
            showSignupFailure()
            return
        }
        val button: AppCompatButton = findViewById<AppCompatButton>(R.id.btn_signup)
        button.isEnabled = false
        val progressDialog = ProgressDialog(this, R.style.SPTheme_Dark_Dialog)
        progressDialog.isIndeterminate = true
        // The dialog is not cancelable, so the screen stays blocked until the dialog is dismissed.
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.singn_up_creating_account_message))
        progressDialog.show()
        val email: String =
            findViewById<EditText>(R.id.input_email).getText().toString()
        val unencryptedPassword: String =
            findViewById<EditText>(R.id.input_password).getText().toString()
        // Only the name is trimmed, and validation ran on the untrimmed text. So "  Ann  " passes
        // the length check but reaches the observer as "Ann".
        val firstName: String =
            findViewById<EditText>(R.id.input_name).getText().toString()
                .trim({ it <= ' ' })
        // subscribeOn runs the network call on the IO scheduler. observeOn delivers the result on
        // the main thread, where the observer can touch views and the dialog.
        sessionService.signUp(email, unencryptedPassword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { signupDisposables.add(it) }
            .subscribe(
                SignupObserver(
                    this,
                    email,
                    unencryptedPassword,
                    firstName,
                    progressDialog
                )
            )
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors show at once. A
     * field that passes has its old error cleared.
     */
    private fun validateInput(): Boolean {
        val name: String = findViewById<EditText>(R.id.input_name).getText().toString()
        val email: String = findViewById<EditText>(R.id.input_email).getText().toString()
        val password: String =
            findViewById<EditText>(R.id.input_password).getText().toString()
        var valid = true
        // Names need at least 5 characters: "Anna" (4) fails and "Annie" (5) passes.
        if (name.isEmpty() || name.length < 5) {
            findViewById<EditText>(R.id.input_name).setError(getString(R.string.sign_up_message_username_too_short))
            valid = false
        } else {
            findViewById<EditText>(R.id.input_name).setError(null)
        }
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email)
                .matches()
        ) {
            findViewById<EditText>(R.id.input_email).setError(getString(R.string.sign_in_invalid_mail_message))
            valid = false
        } else {
            findViewById<EditText>(R.id.input_email).setError(null)
        }
        // Passwords need at least 8 characters, so a 7-character one gets the length error.
        if (password.isEmpty() || password.length < 8) {
            findViewById<EditText>(R.id.input_password).setError(
                getString(R.string.singn_up_password_length_message)
            )
            valid = false
        } else {
            findViewById<EditText>(R.id.input_password).setError(null)
        }
        return valid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        findViewById<TextView>(R.id.link_login).setOnClickListener {
            closeScreen()
        }
        findViewById<AppCompatButton>(R.id.btn_signup).setOnClickListener {
            startSignup()
        }
    }

    override fun onPause() {
        // clear() drops current subscriptions but leaves the container usable after resume. This
        // differs from dispose() in onDestroy, after which anything added is disposed at once.
        disposables.clear()
        super.onPause()
    }

    override fun onDestroy() {
        signupDisposables.dispose()
        super.onDestroy()
    }

    override fun inject(daggerInjector: DaggerInjector) {
        daggerInjector.inject(this)
    }

    /**
     * Creates the account, stores the profile name and shows the confirmation dialog on the main thread.
     */
    suspend fun onSignupSuccess(
        email: String,
        password: String?,
        firstName: String,
        progressDialog: ProgressDialog
    ) {
        // Both calls finish in the caller's coroutine before any of the UI work below starts.
        accountService.createAccount(email, password)
        userProfileService.saveProfile(firstName, true)
        launch(ba.c()) {
            // The result is set before the dialog, so the calling screen receives RESULT_OK when
            // closeScreen finishes the activity.
            setResult(RESULT_OK, null)
            progressDialog.dismiss()
            val signupSuccessful: AlertDialog.Builder = AlertDialog.Builder(this@SignupActivity)
            signupSuccessful.setTitle(R.string.signup_successful)
            signupSuccessful.setMessage(
                getString(
                    R.string.message_u_check_email,
                    firstName,
                    email
                )
            )
            signupSuccessful.setPositiveButton(
                R.string.okay,
                { _, _ -> closeScreen() }
            )
            // Only the OK button can dismiss the dialog, so the activity finishes only after the
            // user acknowledges the message.
            signupSuccessful.setCancelable(false)
            signupSuccessful.show()
        }
    }
}
