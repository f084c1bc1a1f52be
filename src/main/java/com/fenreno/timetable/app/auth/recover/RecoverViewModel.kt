/*
 * Holds the password recovery screen's state in a single StateFlow that starts at EmailInvalid.
 * Typed text is checked against Android's email pattern and turned into EmailValid or
 * EmailInvalid. recover then runs the reset request in viewModelScope, publishing InProgress and
 * then a state matching the result, and reports each handled outcome through the injected
 * Reporter. Both injected fields are filled in init, so they are set before any method can run.
 */
package com.fenreno.timetable.app.auth.recover

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.misc.analytics.Reporter
import de.fenreno.cloudapi.core.services.user.RequestPasswordResult
import de.fenreno.cloudapi.data.Email
import de.fenreno.cloudapi.helper.account.AccountService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class RecoverViewModel : ViewModel() {

    @Inject
    lateinit var accountService: AccountService

    @Inject
    lateinit var reporter: Reporter

    /**
     * StateFlow conflates equal values, so repeated invalid keystrokes, or the same valid address,
     * reach collectors only once.
     */
    private val _stateFlow = MutableStateFlow<RecoverState>(RecoverState.EmailInvalid)
    val flow: StateFlow<RecoverState>
        get() = _stateFlow.asStateFlow()

    init {
        StundenplanApplication.component.inject(this)
    }

    fun updateEmailText(input: String) {
        Timber.v("update email: $input")

        if (Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
            _stateFlow.tryEmit(RecoverState.EmailValid(Email(input)))
        } else {
            _stateFlow.tryEmit(RecoverState.EmailInvalid)
        }
    }

    fun recover(email: Email) {
        viewModelScope.launch {
            _stateFlow.emit(RecoverState.InProgress)
            // Any result other than the three handled leaves the state at InProgress and reports
            // nothing.
            when (accountService.requestPasswordReset(email)) {
                RequestPasswordResult.Success -> {
                    _stateFlow.tryEmit(RecoverState.Success)
                    reporter.reportPasswordReset(Reporter.ApiCallStatus.Success, email)
                }

                RequestPasswordResult.Unsuccessful -> {
                    _stateFlow.tryEmit(RecoverState.Unsuccessful)
                    reporter.reportPasswordReset(Reporter.ApiCallStatus.Fail, email)
                }

                RequestPasswordResult.Error -> {
                    _stateFlow.tryEmit(RecoverState.Error)
                    reporter.reportPasswordReset(Reporter.ApiCallStatus.Error, email)
                }

                else -> {}
            }
        }
    }
}
