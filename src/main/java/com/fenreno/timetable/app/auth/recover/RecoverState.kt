/*
 * Models the password recovery screen: whether the typed email passes validation, then the reset
 * request's progress and outcome.
 */
package com.fenreno.timetable.app.auth.recover

import de.fenreno.cloudapi.data.Email

sealed class RecoverState {
    object EmailInvalid : RecoverState()
    data class EmailValid(val email: Email) : RecoverState()

    object InProgress : RecoverState()
    object Success : RecoverState()
    object Unsuccessful : RecoverState()
    object Error : RecoverState()
}
