/*
 * Shows the account sign-in status and, on each resume while online, tries an automatic sign-in by
 * getting a start time and syncing with it. If the sync succeeds, the screen either returns
 * RESULT_OK to its caller (when the return_on_success extra is true) or greets the user by profile
 * name and switches to the signed-in buttons through updateViews. If an Error is caught, it
 * switches to the login and register buttons instead. When offline it opens OfflineActivity and
 * closes. The buttons start the login, signup and profile screens or open a logout confirmation.
 */
package com.fenreno.timetable.app.ui.user.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.ui.OfflineActivity
import com.fenreno.timetable.app.ui.user.UserProfileActivity
import com.fenreno.timetable.app.ui.user.account.stundenplan.LogInActivity
import com.fenreno.timetable.app.ui.user.account.stundenplan.SignupActivity
import com.fenreno.timetable.core.service.appstart.AppStartService
import com.fenreno.timetable.sync.SyncService
import com.fenreno.timetable.user.UserProfileService
import com.fenreno.utils.ToastUtils
import de.fenreno.cloudapi.core.backend.BackendService
import de.fenreno.cloudapi.helper.account.NoCredentialsError
import i.a.b_2
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import com.fenreno.timetable.R as TimetableR

class LoginStatusActivity : BaseActivity() {

    private fun startLogInActivity() {
        val intent = Intent(this, LogInActivity::class.java)
        startActivity(intent)
    }

    private fun startSignupActivity() {
        startActivity(Intent(this, SignupActivity::class.java))
    }

    @Inject
    lateinit var appStartService: AppStartService
    @Inject
    lateinit var syncService: SyncService
    @Inject
    lateinit var userProfileService: UserProfileService
    @Inject
    lateinit var backendService: BackendService
    private val disposables = CompositeDisposable()
    /**
     * Set in onCreate from the return_on_success extra and left false when the extra is absent;
     * when true, a successful sign-in closes this screen with RESULT_OK instead of showing the
     * greeting.
     */
    private var returnOnSuccess = false
    /**
     * Confirmation uses the dark dialog theme; OK is handled by LogoutClickListener, which
     * receives this activity, while cancel has no listener and only dismisses.
     */
    private fun showLogoutDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.SPTheme_Dark_Dialog)
        builder.a(R.string.log_out)
        builder.a(getString(R.string.sign_out_confirmation_message))
        builder.b(android.R.string.ok, LogoutClickListener(this))
        builder.a(android.R.string.cancel, null)
        builder.c()
    }

    /**
     * Starts the profile screen and then finishes, so going back from the profile does not return
     * to this status screen.
     */
    private fun openUserProfile() {
        startActivity(Intent(applicationContext, UserProfileActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate, so the @Inject services are already assigned when
        // the base class's onCreate runs.
        StundenplanApplication.appComponent().inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_status)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.f(true)
            actionBar.h(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(R.string.sign_in)
        }
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("return_on_success")) {
            returnOnSuccess = bundle.getBoolean("return_on_success")
        }
        val infoView: TextView = findViewById(TimetableR.id.tv_info)
        infoView.setText(R.string.sing_in_info_message)
        val loginButton: Button = findViewById(TimetableR.id.btn_login)
        loginButton.setOnClickListener { startLogInActivity() }
        val registerButton: Button = findViewById(TimetableR.id.btn_register)
        registerButton.setOnClickListener { startSignupActivity() }
        val logoutTextView: TextView = findViewById(TimetableR.id.link_logout)
        logoutTextView.setOnClickListener { showLogoutDialog() }
        val openProfileButton: Button = findViewById(TimetableR.id.btn_open_profile)
        openProfileButton.setOnClickListener { openUserProfile() }
    }

    override fun onPause() {
        disposables.a()
        super.onPause()
    }
    override fun onResume() {
        super.onResume()

        val context = applicationContext
        // No sign-in is tried without a connection; the else branch opens OfflineActivity and
        // finishes this screen.
        if (ToastUtils.isOnline(context)) {
            // A new attempt starts only when disposables.b() returns 0; otherwise the method only
            // logs and leaves the screen as it is.
            if (disposables.b() == 0) {
                // While loading, the progress bar and loading text replace the login, register and
                // profile buttons; onSignedInSuccessfully or updateViews later decides which
                // buttons return.
                findViewById<View>(TimetableR.id.progressBar).setVisibility(View.VISIBLE)
                findViewById<TextView>(TimetableR.id.tv_info).setText(R.string.loading)

                val loginButton: Button = findViewById(TimetableR.id.btn_login)
                loginButton.setVisibility(View.GONE)
                val registerButton: Button = findViewById(TimetableR.id.btn_register)
                registerButton.setVisibility(View.GONE)
                val openProfileButton: Button = findViewById(TimetableR.id.btn_open_profile)
                openProfileButton.setVisibility(View.GONE)
                // Runs on the main dispatcher, so the view changes made after each suspending call
                // happen on the UI thread.
                launch(Dispatchers.Main) {
                    try {
                        // The start time is passed as the second argument to sync, with null as
                        // the first; onSignedInSuccessfully runs only after sync returns without
                        // throwing.
                        appStartService.startTime().also {
                            syncService.sync(null, it)
                            onSignedInSuccessfully()
                            findViewById<View>(TimetableR.id.progressBar).setVisibility(View.GONE)
                        }
                    } catch (error: Error) {
                        if (error is NoCredentialsError) {
                            // missing credentials are not reported
                        } else {
                            b_2.c(error)
                            b_2.b(Error("Automatic login failed: $error"))
                        }
                        updateViews(false)
                        findViewById<View>(TimetableR.id.progressBar).setVisibility(View.GONE)
                    }
                }
            } else b_2.a("Waiting for single to finish ...")
        } else {
            val intent = Intent(context, OfflineActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Suspends while waiting for the profile name, so it must run inside a coroutine such as the
     * one in onResume. With returnOnSuccess it sets RESULT_OK and finishes before the name is
     * read. A null or empty name (for example "") shows the plain welcome text; any other name is
     * formatted into hello__name__.
     */
    suspend fun onSignedInSuccessfully() {
        if (returnOnSuccess) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        val name: String? = userProfileService.userName().await()
        b_2.a("on success. name: %s", name)
        val infoView: TextView = findViewById(TimetableR.id.tv_info)
        infoView.setText(R.string.sign_in_greeting_message)
        if (name == null || name.isEmpty()) {
            val helloView: TextView = findViewById(TimetableR.id.tv_hello)
            helloView.setText(getString(R.string.welcome))
        } else {
            val helloView: TextView = findViewById(TimetableR.id.tv_hello)
            helloView.setText(getString(R.string.hello__name__, name))
        }
        updateViews(true)
    }

    /**
     * Switches between the two sets of controls: true shows the logout link, profile button and
     * hello text and hides login and register; false does the opposite and also restores the
     * sign-in info text in place of the loading text set in onResume.
     */
    private fun updateViews(loggedIn: Boolean) {
        b_2.a("Update views: $loggedIn")
        if (loggedIn) {
            val loginButton: Button = findViewById(TimetableR.id.btn_login)
            loginButton.setVisibility(View.GONE)
            val logoutLink: TextView = findViewById(TimetableR.id.link_logout)
            logoutLink.setVisibility(View.VISIBLE)
            val registerButton: Button = findViewById(TimetableR.id.btn_register)
            registerButton.setVisibility(View.GONE)
            val openProfileButton: Button = findViewById(TimetableR.id.btn_open_profile)
            openProfileButton.setVisibility(View.VISIBLE)
            val helloView: TextView = findViewById(TimetableR.id.tv_hello)
            helloView.setVisibility(View.VISIBLE)
        } else {
            val loginButton: Button = findViewById(TimetableR.id.btn_login)
            loginButton.setVisibility(View.VISIBLE)
            val logoutLink: TextView = findViewById(TimetableR.id.link_logout)
            logoutLink.setVisibility(View.GONE)
            val registerButton: Button = findViewById(TimetableR.id.btn_register)
            registerButton.setVisibility(View.VISIBLE)
            val openProfileButton: Button = findViewById(TimetableR.id.btn_open_profile)
            openProfileButton.setVisibility(View.GONE)
            val helloView: TextView = findViewById(TimetableR.id.tv_hello)
            helloView.setVisibility(View.GONE)

            val infoView: TextView = findViewById(TimetableR.id.tv_info)
            infoView.setText(R.string.sing_in_info_message)
        }
    }

    companion object

}
