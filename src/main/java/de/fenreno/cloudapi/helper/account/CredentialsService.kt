package de.fenreno.cloudapi.helper.account

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.StateFlow

/** The signed-in account's credentials, kept locally and in the credential manager. */
interface CredentialsService {
    /** Null while no account is stored. */
    val credentials: StateFlow<BasicAuth?>
    fun isLoggedIn(): Boolean
    suspend fun storeCredentials(context: Context, username: String, password: String)
    suspend fun removeCredentials()
    suspend fun obtainCredentials(activity: Activity)
}
