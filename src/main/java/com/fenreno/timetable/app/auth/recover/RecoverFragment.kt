/*
 * Lets the user request account recovery for an email address. Once the view exists, it tries to
 * prefill the email field from Google autofill. If that API asks for user interaction, it launches
 * a resolution intent whose result also fills the field. Each text edit is passed to
 * RecoverViewModel. From onResume the fragment collects the view model's state flow and renders
 * each state into the submit button, email field, progress indicator and status text.
 */
package com.fenreno.timetable.app.auth.recover

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.afterTextChanged
import com.fenreno.timetable.databinding.FragmentRecoverBinding
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.utils.isOnline
import de.fenreno.cloudapi.error.logOrForget
import de.fenreno.cloudapi.helper.account.AccountService
import de.fenreno.cloudapi.helper.account.NoCredentialsError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Form to recover account credentials.
 */
class RecoverFragment : BaseFragment("RecoverFragment") {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so accountService and reporter are set before any
        // later callback reads them.
        StundenplanApplication.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    private lateinit var binding: FragmentRecoverBinding

    private val viewModel: RecoverViewModel by viewModels()

    @Inject
    internal lateinit var accountService: AccountService

    @Inject
    internal lateinit var reporter: Reporter

    /**
     * Registered as a property initializer, because activity-result launchers must be registered
     * before the fragment is started. Only RESULT_OK fills the field, using the returned
     * credential's id as the email text.
     */
    private val autoFillResolution = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Bundle.get without a type is deprecated, hence the suppression.
            @Suppress("DEPRECATION")
            val credential = result?.data?.extras?.get(
                Credential.EXTRA_KEY
            ) as Credential
            val id = credential.id
            binding.recoverEmail.setText(id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentRecoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // autofill email
        launch(Dispatchers.Main) {
            try {
                // Suspends on the main dispatcher; a null result calls setText(null), which leaves
                // the field empty.
                val email = accountService.requestEmailFromGoogleAutofill()
                binding.recoverEmail.setText(email?.value)
            } catch (e: NoCredentialsError) {
                // carry on ...
                Timber.w("Pre filling email field failed with $e")
            } catch (e: ApiException) {
                // A resolvable exception carries an intent needing user interaction; its outcome
                // returns through autoFillResolution.
                if (e is ResolvableApiException) {
                    val resolution = e.resolution
                    val request = IntentSenderRequest.Builder(resolution).build()
                    autoFillResolution.launch(request)
                } else {
                    // Other API errors are only handed to logOrForget, with no visible effect on
                    // the form.
                    e.logOrForget()
                }
            }
        }

        // update viewModel state on email change
        binding.recoverEmail.afterTextChanged { email ->
            viewModel.updateEmailText(email)
        }
    }

    override fun onResume() {
        super.onResume()

        // observe view model state
        launch(Dispatchers.Main) {
            // Each emitted state first resets shared view flags, so the progress indicator stays
            // hidden for every state except InProgress. The email field is disabled for
            // InProgress, Unsuccessful and Success, and the submit button is enabled only for
            // EmailValid.
            viewModel.flow.collect { state ->
                val valid = state is RecoverState.EmailValid
                binding.recoverSubmit.isEnabled = valid
                binding.recoverEmail.isEnabled =
                    valid || state is RecoverState.EmailInvalid || state is RecoverState.Error
                binding.recoverProgress.visibility = View.INVISIBLE
                when {
                    state is RecoverState.EmailInvalid -> {
                        Timber.tag("RecoverFragment").v("invalid email")
                    }
                    state is RecoverState.EmailValid -> {
                        // The listener is replaced on every EmailValid emission, so a click always
                        // submits the email captured by the latest valid state.
                        binding.recoverSubmit.setOnClickListener {
                            // When offline, only a message is shown and no recovery request is
                            // sent.
                            if (requireContext().isOnline) {
                                viewModel.recover(email = state.email)
                            } else {
                                binding.recoverStatus.setText(R.string.internet_connection_required)
                            }
                        }
                    }
                    state is RecoverState.Error -> {
                        binding.recoverStatus.setText(R.string.cloud_error_message)
                    }
                    state is RecoverState.Unsuccessful -> {
                        binding.recoverStatus.setText(R.string.recovery_not_possible)
                    }
                    state is RecoverState.InProgress -> {
                        binding.recoverProgress.visibility = View.VISIBLE
                        // Unlike the other branches, this one sets text from getString.
                        binding.recoverStatus.text = getString(R.string.recovering_password_message)
                    }
                    state is RecoverState.Success -> {
                        binding.recoverStatus.setText(R.string.recovery_please_check_mails)
                    }
                }
            }
        }
    }
}
