/*
 * Sealed set of sign-in outcomes: only Success carries user details, the other three are stateless
 * singletons.
 */
package de.fenreno.cloudapi.core.services.user

import de.fenreno.cloudapi.dto.UserDetailsDto

sealed class SignInResult {

    data class Success(val userProfile: UserDetailsDto) : SignInResult()

    object Failed : SignInResult()

    object UnVerified : SignInResult()

    object Error : SignInResult()
}
