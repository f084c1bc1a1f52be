/*
 * Builds the navigation actions used by the login status screen. Each factory returns an
 * ActionOnlyNavDirections for one action id with no arguments. The private constructor means only
 * the companion functions are used.
 */
package com.fenreno.timetable.app.auth.status

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

class LoginStatusFragmentDirections private constructor() {
    companion object {
        fun actionLoginStatusFragmentToLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginStatusFragment_to_loginFragment)

        fun actionLoginStatusFragmentToSignupFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginStatusFragment_to_signupFragment)

        fun actionLoginStatusFragmentToUserProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_loginStatusFragment_to_userProfileFragment)
    }
}
