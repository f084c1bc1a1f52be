/*
 * Runs the login screen: it checks the email and password as they are typed, enables the login
 * button only when both pass, signs in through the account service, and on success starts a full
 * sync and moves to the login status screen. onCreateView injects the services and inflates the
 * binding that every later step uses. onViewCreated fills in the stored email and combines the two
 * text-change flows to decide the button state. A click runs signIn, which shows a progress dialog
 * kept in progressDialog; dismissDialog, called on each sign-in outcome and from onStop, closes
 * it.
 */
package com.fenreno.timetable.app.auth

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.api.ResolvableApiException
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.AppConfig
import com.fenreno.timetable.app.background.jobs.WorkerHelper
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.databinding.FragmentLoginBinding
import com.fenreno.timetable.user.UserProfileService
import com.fenreno.utils.isOnline
import com.fenreno.utils.longToast
import de.fenreno.cloudapi.core.services.user.SignInResult
import de.fenreno.cloudapi.data.Email
import de.fenreno.cloudapi.helper.account.AccountService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import ru.ldralighieri.corbind.widget.textChanges
import timber.log.Timber

class LoginFragment : BaseFragment("Login") {

    private lateinit var binding: FragmentLoginBinding
    private var progressDialog: Dialog? = null
    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as the
     * Activity Result API requires. The callback ignores the result code and always continues as a
     * successful sign-in.
     */
    private val apiResolutionForResult: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            onSignInSuccess()
        }

    @Inject
    internal lateinit var accountService: AccountService

    @Inject
    internal lateinit var userProfileService: UserProfileService


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must happen before onViewCreated reads accountService or userProfileService,
        // since those lateinit fields would throw if read first.
        StundenplanApplication.component.inject(this)

        binding = FragmentLoginBinding.inflate(inflater, container, false)

        binding.linkSignup.setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_signupFragment)
        }
        binding.linkRecover.setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_recoverFragment)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launch(Dispatchers.Main) {
            // Only the first profile emission is read, and a null email leaves the field as it is.
            userProfileService.getProfileFeed().first().email?.let {
                binding.inputEmail.setText(it)
            }
        }

        // Each text change becomes an Email only when it matches the platform email pattern, so
        // "name@" maps to null, which the combine below treats as invalid.
        val emailField = binding.inputEmail.textChanges().map {
            it.takeIf { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
                ?.let {
                    Email(it.toString())
                }
        }
        val passwordField = binding.inputPassword.textChanges().map {
            it.toString()
        }

        launch(Dispatchers.Main) {
            // While the password is blank, no errors are shown and the button stays disabled, so
            // validation messages appear only once a password is being typed.
            emailField.combine(passwordField) { emailValue, passwordValue ->
                if (passwordValue.isNotBlank()) {

                    val mailError = emailValue == null
                    if (mailError) {
                        binding.inputEmail.error = getString(R.string.sign_in_invalid_mail_message)
                    }
                    // A password whose length equals MIN_PASSWORD_LENGTH passes; only shorter ones
                    // are rejected.
                    val passError = passwordValue.length < AppConfig.MIN_PASSWORD_LENGTH
                    if (passError) {
                        binding.inputPassword.error = getString(R.string.sign_in_password_too_short)
                    }
                    if (!passError && emailValue != null) {

                        Timber.d("Credentials supplied")
                        binding.btnLogin.isEnabled = true
                        // The listener is replaced on each valid emission, so a click signs in
                        // with the email and password from the latest pair.
                        binding.btnLogin.setOnClickListener {
                            if (isOnline(requireContext())) {
                                // Disabling the inputs blocks a second submission and edits during
                                // sign-in. They are turned back on only for Error and Failed.
                                binding.btnLogin.isEnabled = false
                                binding.inputEmail.isEnabled = false
                                binding.inputPassword.isEnabled = false
                                launch { signIn(emailValue, passwordValue) }
                            } else showOfflineDialog()
                        }
                    } else {
                        Timber.d("Disable login button")
                        binding.btnLogin.isEnabled = false
                    }
                } else {
                    binding.btnLogin.isEnabled = false
                }
            }.collect()
        }
    }

    override fun onStop() {
        // Closing the dialog here keeps it from outliving the stopped fragment's window.
        dismissDialog()
        super.onStop()
    }

    private suspend fun signIn(email: Email, password: String) {
        withContext(Dispatchers.Main) {
            Timber.tag(TAG).d("Logging in as %s", email.value)
            // Kept in a field so dismissDialog can close it from any outcome path or from onStop.
            progressDialog = ProgressDialog(context, R.style.SPTheme_Dark_Dialog).apply {
                setMessage(getString(R.string.signing_in_))
                show()
            }

            try {

                val result = accountService.signInAndPersist(email.value, password)
                when (result) {
                    // Error is reported as a network problem, so the login button and inputs are
                    // re-enabled for another try.
                    SignInResult.Error -> {
                        dismissDialog()
                        binding.btnLogin.isEnabled = true
                        binding.inputEmail.isEnabled = true
                        binding.inputPassword.isEnabled = true
                        context?.longToast(R.string.message_check_network_and_try_again)
                    }

                    // Handled the same way as Error, but the toast reports an authentication
                    // failure rather than a network problem.
                    SignInResult.Failed -> {
                        dismissDialog()
                        binding.btnLogin.isEnabled = true
                        binding.inputEmail.isEnabled = true
                        binding.inputPassword.isEnabled = true
                        context?.longToast(R.string.message_auth_failed)
                    }

                    is SignInResult.Success -> onSignInSuccess()
                    // UnVerified takes the same path as Success, so navigation goes ahead for
                    // unverified accounts as well.
                    SignInResult.UnVerified -> onSignInSuccess()
                }

            } catch (e: ResolvableApiException) {
                // On this path the progress dialog stays up and the inputs stay disabled until the
                // resolution callback runs onSignInSuccess or onStop closes the dialog.
                Timber.tag(TAG).e("Login failed with $e")
                // Construct the request
                val intentSenderRequest = IntentSenderRequest.Builder(e.resolution).build()
                // Launch the intent
                apiResolutionForResult.launch(intentSenderRequest)
            }
        }
    }


    private fun onSignInSuccess() {
        // The sync is scheduled before navigating away; requireContext throws if the fragment is
        // no longer attached.
        WorkerHelper.syncEverything(requireContext())
        dismissDialog()
        findNavController().navigate(R.id.action_loginFragment_to_loginStatusFragment)
    }

    private fun dismissDialog() {
        progressDialog?.dismiss()
        // Setting the field to null makes later calls, such as from onStop after success, do
        // nothing.
        progressDialog = null
    }

    companion object {
        /**
         * Only signIn's logging uses this tag; the other log calls are untagged.
         */
        private const val TAG = "LogInActivity"
    }
}
