/*
 * Gives the navigation actions out of the login screen, to login status, recovery and signup. Each
 * is an argument-free NavDirections wrapping an R action id.
 */
package com.fenreno.timetable.app.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

/**
 * The private constructor leaves only the companion functions for callers.
 */
class LoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginFragmentToLoginStatusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_loginStatusFragment)

    fun actionLoginFragmentToRecoverFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_recoverFragment)

    fun actionLoginFragmentToSignupFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_signupFragment)
  }
}
