/*
 * Login status: busy, signed out, error, or signed in with email, optional profile and a
 * verification flag.
 */
package com.fenreno.timetable.app.auth.status

import de.fenreno.cloudapi.data.Email
import de.fenreno.cloudapi.dto.UserDetailsDto

sealed class LoginState {
    object Busy : LoginState()
    data class LoggedIn(val email: Email, val profile: UserDetailsDto?, val verified: Boolean) : LoginState()
    object LoggedOut : LoginState()
    object Error : LoginState()
}
