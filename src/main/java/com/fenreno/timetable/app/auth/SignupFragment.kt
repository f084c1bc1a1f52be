/*
 * Runs the sign-up screen. It checks the name, email and password locally, confirms the device is
 * online, then registers the account through AccountService in a coroutine while a non-cancelable
 * progress dialog is shown. signUp sorts the outcomes. Success or Conflict stores the first name
 * and shows a confirmation dialog that navigates on. Server, parameter and IO errors show a toast
 * and re-enable the button. An autofill failure launches a system resolution intent, and its
 * result re-enables the button. The launcher is registered in onViewCreated, so it exists before
 * any click can reach signUp.
 */
package com.fenreno.timetable.app.auth

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.AppConfig
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.databinding.FragmentSignupBinding
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.timetable.user.UserProfileService
import com.fenreno.utils.hideKeyboard
import com.fenreno.utils.isOnline
import com.fenreno.utils.views.doOnDone
import de.fenreno.cloudapi.error.SignUpError
import de.fenreno.cloudapi.error.isCritical
import de.fenreno.cloudapi.helper.account.AccountService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

class SignupFragment : BaseFragment("Sign up") {

    @Inject
    internal lateinit var reporter: Reporter
    @Inject
    internal lateinit var accountService: AccountService
    @Inject
    internal lateinit var userProfileService: UserProfileService
    private lateinit var binding: FragmentSignupBinding

    /**
     * Launcher for the resolution intent carried by SignUpError.AutoFillFailed. It is registered
     * during view creation, which is early enough for registerForActivityResult.
     */
    private lateinit var apiResolutionForResult: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection happens before the views exist, so every lateinit service is set before any
        // click listener can fire.
        StundenplanApplication.component.inject(this)
        binding = FragmentSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.linkLogin.setOnClickListener { findNavController().navigate(R.id.action_signupFragment_to_loginFragment) }
        binding.buttonSignUp.setOnClickListener { onSignUpClicked() }
        binding.inputPassword.doOnDone { onSignUpClicked() }
        // Whatever the result code, the callback only logs it and re-enables the button. Sign-up
        // is not retried, so the user has to submit again.
        apiResolutionForResult =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    Timber.d("Resolve successful")
                } else {
                    Timber.d("Resolve failed")
                }
                binding.buttonSignUp.isEnabled = true
            }
    }

    private fun onSignUpClicked() {
        Timber.d("sign up button clicked")
        hideKeyboard(requireActivity())

        if (!validateInput()) {
            // Invalid input also goes through onSignupError. Besides the field errors set by
            // validateInput, a generic failure toast appears. Because that method suspends, it
            // needs a coroutine.
            launch { onSignupError() }
        } else {
            val context = requireContext()
            if (!isOnline(context)) {
                toast(R.string.offline)
            } else {
                // Disabled to block a second submit while the request runs; onSignupError or the
                // resolution result enables it again.
                binding.buttonSignUp.isEnabled = false

                val progressDialog = ProgressDialog(context, R.style.SPTheme_Dark_Dialog)
                progressDialog.isIndeterminate = true
                progressDialog.setCancelable(false)
                progressDialog.setMessage(getString(R.string.singn_up_creating_account_message))
                progressDialog.show()
                val email = binding.inputEmail.text.toString()
                val password = binding.inputPassword.text.toString()
                // Trimming drops every leading and trailing character up to and including space,
                // control characters among them. validateInput trims the same way, so the checked
                // name equals the sent one. Email and password are sent untrimmed.
                val userName = binding.inputName.text.toString().trim { it <= ' ' }
                // signUp catches SignUpError and IOException itself, so the dialog is dismissed
                // after success or a handled failure alike.
                launch {
                    signUp(email, password, userName)
                    progressDialog.dismiss()
                }
            }
        }
    }

    private suspend fun signUp(email: String, password: String, userName: String) {
        try {
            accountService.register(email, password, userName)
            reporter.reportSignUpSuccess()
            onSignupSuccess(email, userName)
        } catch (e: SignUpError) {
            Timber.e("sign up failed with $e")
            when (e) {
                // A conflict is handled exactly like a success, so the user sees the same
                // check-email dialog.
                SignUpError.Conflict -> onSignupSuccess(email, userName)
                SignUpError.InternalError -> onSignupError()
                SignUpError.InvalidParams -> onSignupError()
                is SignUpError.AutoFillFailed -> {
                    // The resolution result is logged and the button is re-enabled once it
                    // arrives.
                    apiResolutionForResult.launch(IntentSenderRequest.Builder(e.apiException.resolution).build())
                }
            }
        } catch (e: IOException) {
            Timber.e("sign up failed with $e")
            // isCritical chooses the log level: an error with the stack trace, or only a warning.
            if (e.isCritical) Timber.e(e, "Sign up failed") else Timber.w(e)
            onSignupError()
        }
    }

    private fun validateInput(): Boolean {
        val email = binding.inputEmail.text.toString()
        val password = binding.inputPassword.text.toString()
        val userName = binding.inputName.text.toString().trim { it <= ' ' }
        var valid = true

        // The three fields are checked independently, so all their error messages can show at
        // once. valid stays true only if none fails. For example, a valid email with a short name
        // and a short password marks two fields and returns false. Passing a check sets that
        // field's error back to null.
        binding.inputName.error = if (userName.length < AppConfig.MIN_NAME_LENGTH) {
            valid = false
            getString(R.string.sign_up_message_username_too_short)
        } else null

        // EMAIL_ADDRESS has to match the whole string, so surrounding spaces make the address
        // invalid.
        binding.inputEmail.error = if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            valid = false
            getString(R.string.sign_in_invalid_mail_message)
        } else null

        binding.inputPassword.error = if (password.length < AppConfig.MIN_PASSWORD_LENGTH) {
            valid = false
            getString(R.string.singn_up_password_length_message)
        } else null

        return valid
    }

    private suspend fun onSignupError() {
        // This switches to the main thread because it is called from the sign-up coroutine and
        // touches the Toast and the button.
        withContext(Dispatchers.Main) {
            Toast.makeText(context, R.string.sign_up_failed, Toast.LENGTH_LONG).show()
            binding.buttonSignUp.isEnabled = true
        }
    }

    /**
     * firstName receives the trimmed user name. The dialog is not cancelable, so its OK button is
     * the only way out, and it navigates to the login status screen.
     */
    private fun onSignupSuccess(email: String, firstName: String) {
        Timber.d("Signed up successfully")
        userProfileService.setFirstName(firstName, true)
        launch(Dispatchers.Main) {
            val alert = AlertDialog.Builder(requireContext())
            alert.setTitle(R.string.signup_successful)
            alert.setMessage(getString(R.string.message_u_check_email, firstName, email))
            alert.setPositiveButton(R.string.okay) { _, _ ->
                findNavController().navigate(R.id.action_signupFragment_to_loginStatusFragment)
            }
            alert.setCancelable(false)
            alert.show()
        }
    }

}
