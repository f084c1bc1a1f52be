/*
 * Declares the account operations: sign-up, sign-in, password reset, email lookup and storing or
 * removing credentials. The current BasicAuth is exposed as a StateFlow that can hold null.
 */
package de.fenreno.cloudapi.helper.account

import de.fenreno.cloudapi.core.services.user.RequestPasswordResult
import de.fenreno.cloudapi.core.services.user.SignInResult
import de.fenreno.cloudapi.data.Email
import kotlinx.coroutines.flow.StateFlow

interface AccountService {
    val basicAuth: StateFlow<BasicAuth?>
    fun email(): Email?
    suspend fun createAccount(email: String, password: String)
    suspend fun requestEmailFromGoogleAutofill(): Email?
    suspend fun signInAndPersist(email: String, password: String): SignInResult
    fun hasCredentials(): Boolean
    suspend fun register(email: String, password: String, name: String)
    /**
     * Takes explicit credentials, while signIn takes no arguments.
     */
    suspend fun trySignIn(basicAuth: BasicAuth): SignInResult
    fun requireBasicAuth(): BasicAuth
    suspend fun signIn(): SignInResult
    suspend fun requestPasswordReset(email: Email): RequestPasswordResult
    fun setCredentialsToPrefs(username: String, password: String)
    suspend fun removeCredentials(): Boolean
}
