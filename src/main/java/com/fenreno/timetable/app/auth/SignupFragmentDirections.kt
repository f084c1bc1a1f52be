/*
 * Gives two argument-free navigation actions from the signup screen, to login status and back to
 * login, each wrapping an R action id.
 */
package com.fenreno.timetable.app.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

class SignupFragmentDirections private constructor() {
  companion object {
    fun actionSignupFragmentToLoginStatusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signupFragment_to_loginStatusFragment)

    fun actionSignupFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signupFragment_to_loginFragment)
  }
}
