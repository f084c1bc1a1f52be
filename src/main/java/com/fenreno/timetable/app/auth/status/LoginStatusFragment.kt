/*
 * Shows the user's cloud login state and offers the action that fits it. Login, signup and profile
 * buttons navigate to their screens, and logout first asks for confirmation in a dialog. On every
 * resume the view model is refreshed and its state flow is collected into updateViews. updateViews
 * shows the panel for that state and sets the warning card and the profile button.
 */
package com.fenreno.timetable.app.auth.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.databinding.FragmentLoginStatusBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Tells the Cloud status to the user and shows proper action to (log in, log out, manage account.).
 */
class LoginStatusFragment : BaseFragment("LoginStatus") {

    /**
     * The viewModels delegate scopes the view model to this fragment, so its state outlives
     * configuration changes but not the fragment.
     */
    private val viewModel by viewModels<LoginStatusViewModel>()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLoginStatusBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLoginStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnLogin.setOnClickListener {
            findNavController().navigate(R.id.action_loginStatusFragment_to_loginFragment)
        }
        binding.btnRegister.setOnClickListener {
            findNavController().navigate(R.id.action_loginStatusFragment_to_signupFragment)
        }

        // Logout never runs directly; it waits for the dialog's OK button.
        binding.buttonLogout.setOnClickListener { showLogOutDialog() }
        binding.btnOpenProfile.setOnClickListener { findNavController().navigate(R.id.action_loginStatusFragment_to_userProfileFragment) }
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        // Runs on every resume, including a return from the login, signup or profile screens
        // opened by the buttons above.
        viewModel.refresh(context)

        // Collection runs on Main because updateViews changes views.
        launch(Dispatchers.Main) {
            viewModel.stateFlow().collect {
                updateViews(it)
            }
        }
    }

    internal fun updateViews(status: LoginState) {
        Timber.d("New login state: $status")

        // Exactly one of these three panels is visible for LoggedOut, LoggedIn or Busy, while
        // Error hides all three and relies on the warning card.
        binding.statusSignedOut.visibility = if (status is LoginState.LoggedOut) View.VISIBLE else View.GONE
        binding.statusSignedIn.visibility = if (status is LoginState.LoggedIn) View.VISIBLE else View.GONE
        binding.statusBusy.visibility = if (status is LoginState.Busy) View.VISIBLE else View.GONE

        when (status) {
            is LoginState.LoggedIn -> {
                // A null profile or an empty first name falls back to the plain welcome text, so
                // "" gives welcome.
                val name = status.profile?.firstName
                if (name.isNullOrEmpty()) {
                    binding.signedInMessage.text = getString(R.string.welcome)
                } else {
                    binding.signedInMessage.text = getString(R.string.login_status_signed_in_message, name)
                }
                // An unverified account shows the warning card and disables the profile button.
                binding.statusWarningCard.visibility = if (status.verified) View.GONE else View.VISIBLE
                binding.btnOpenProfile.isEnabled = status.verified
            }
            is LoginState.LoggedOut -> binding.statusWarningCard.visibility = View.GONE
            is LoginState.Busy -> binding.statusWarningCard.visibility = View.GONE
            LoginState.Error -> {
                binding.statusWarningCard.visibility = View.VISIBLE
                binding.warningMessage.setText(R.string.message_check_network_and_try_again)
            }
        }
    }

    private fun showLogOutDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.SPTheme_Dark_Dialog)
        builder.setTitle(R.string.log_out)
        builder.setMessage(getString(R.string.sign_out_confirmation_message))
        // Logout happens only on OK; the null cancel listener just dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok) { _, _ -> viewModel.logOut() }
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }


}
