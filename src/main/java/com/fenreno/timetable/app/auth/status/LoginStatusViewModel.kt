/*
 * Holds the account's login state for the UI as a StateFlow that starts as LoggedOut. The init
 * block fills the three injected services from the application component, so they are set before
 * logOut or refresh can use them. Both actions run in viewModelScope: they emit Busy, call a
 * service, then emit the state that results. logOut resets the app and ends LoggedOut. refresh
 * signs in only when the device is online and maps the sign-in result to a LoginState; offline it
 * goes straight to Error.
 */
package com.fenreno.timetable.app.auth.status

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.user.UserProfileService
import com.fenreno.utils.isOnline
import de.fenreno.cloudapi.core.services.user.SignInResult
import de.fenreno.cloudapi.helper.account.AccountService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginStatusViewModel(
) : ViewModel() {

    @Inject
    internal lateinit var accountService: AccountService

    @Inject
    internal lateinit var appService: AppService

    @Inject
    internal lateinit var userProfileService: UserProfileService

    init {
        StundenplanApplication.component.inject(this)
    }

    private val _loginStateFlow = MutableStateFlow<LoginState>(LoginState.LoggedOut)

    fun stateFlow(): StateFlow<LoginState> {
        return _loginStateFlow.asStateFlow()
    }

    fun logOut() {
        viewModelScope.launch {
            // Observers see Busy for the whole time resetApp runs, and LoggedOut only once it has
            // returned.
            _loginStateFlow.emit(LoginState.Busy)
            appService.resetApp()
            _loginStateFlow.emit(LoginState.LoggedOut)
        }
    }

    fun refresh(context: Context) {
        if (context.isOnline()) {
            viewModelScope.launch {
                _loginStateFlow.emit(LoginState.Busy)
                val result = accountService.signIn()
                // Error maps to Error and Failed to LoggedOut. Success maps to LoggedIn with the
                // returned profile and true. UnVerified maps to LoggedIn with no profile and
                // false.
                val state = when (result) {
                    SignInResult.Error -> LoginState.Error
                    SignInResult.Failed -> {
                        LoginState.LoggedOut
                    }

                    is SignInResult.Success -> {
                        // The email is read from the account service after sign-in, and the
                        // double-bang operator requires it to be non-null.
                        val email = accountService.email()!!
                        LoginState.LoggedIn(email, result.userProfile, true)
                    }

                    SignInResult.UnVerified -> {
                        val email = accountService.email()!!
                        LoginState.LoggedIn(email, null, false)
                    }
                }
                _loginStateFlow.emit(state)
            }
        } else {
            // No coroutine is launched here, so Error replaces the current state at once; tryEmit
            // on a MutableStateFlow does not suspend.
            _loginStateFlow.tryEmit(LoginState.Error)
        }
    }
}
