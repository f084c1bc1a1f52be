/*
 * Keeps the user's Basic credential as an encoded string in SharedPreferences under "basic",
 * mirrors it in the Android CredentialManager, and publishes the current value through a
 * StateFlow. At construction a background coroutine loads the stored string. publishState sets
 * stateChanged under stateLock, so a slow initial load cannot overwrite a sign-in or sign-out that
 * happened first. obtainCredentials takes a saved password from CredentialManager,
 * storeCredentials saves a new one in both places, and removeCredentials clears both and publishes
 * null.
 */
package de.fenreno.cloudapi.helper.account

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CreatePasswordResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CredentialsServiceImpl(context: Context, sharedPreferences: SharedPreferences ) : CredentialsService {

    private val prefs = sharedPreferences
    private val credentialManager = CredentialManager.create(context)
    /**
     * Null means logged out; isLoggedIn and the public credentials flow both read this value.
     */
    private val credentialState: MutableStateFlow<BasicAuth?> = MutableStateFlow(null)
    override val credentials: StateFlow<BasicAuth?> = credentialState
    private val stateLock = Any()
    /**
     * Becomes true on the first publishState and is never reset; it is read and written only while
     * holding stateLock.
     */
    private var stateChanged = false

    init {
        // Reads preferences off the main thread. The scope is not kept, so nothing in this class
        // cancels the job.
        CoroutineScope(Dispatchers.IO).launch {
            val loaded = loadStoredCredentials()?.let(::BasicAuth)
            // The check and the write share one lock. Without it, a sign-out landing between the
            // flag check and the assignment could be undone by the stale stored value.
            synchronized(stateLock) { if (!stateChanged) credentialState.value = loaded }
        }
    }

    private fun handleRegisterResult(response: CreateCredentialResponse) {
        AppLogger.debug("handleRegisterPasswordResult: $response")

        if (response is CreatePasswordResponse) {
            // Handle successful creation of a username/password credential.
            AppLogger.debug("Password created successfully")
        } else {
            AppLogger.warn("Unknown response: $response")
        }
    }

    private fun handleSignInResult(response: GetCredentialResponse) {
        AppLogger.debug("handleSignIn: $response")
        // Only password credentials are used; any other type is logged and leaves the stored value
        // and the state unchanged.
        when (val credential = response.credential) {
            is PasswordCredential -> {
                val username = credential.id
                val password = credential.password
                // Only the encoded username/password pair is persisted, then wrapped again for the
                // flow.
                val encoded = BasicAuth.from(username, password).basic
                saveBasic(encoded)
                publishState(BasicAuth(encoded))
            }
            else -> {
                AppLogger.error(IllegalArgumentException("Unexpected credential type: $credential"))
            }
        }
    }

    private fun publishState(value: BasicAuth?) = synchronized(stateLock) {
        stateChanged = true
        credentialState.value = value
    }

    private fun loadStoredCredentials(): String? {
        val basic = prefs.getString("basic", null)
        basic?.let {
            return basic
        }
        return null
    }

    private suspend fun storeInCredentialManager(username: String, password: String, context: Context) {
        try {
            val result = credentialManager.createCredential(
                context = context,
                request = CreatePasswordRequest(username, password),
            )
            handleRegisterResult(result)
        } catch (e: CreateCredentialException) {
            AppLogger.error(e, "Error while creating credential")
        }
    }

    /**
     * apply() writes to disk asynchronously, but later getString calls on the same preferences
     * already see the new value.
     */
    private fun saveBasic(value: String) {
        with( prefs.edit()) {
            putString("basic", value)
            apply()
        }
    }

    override fun isLoggedIn(): Boolean = credentialState.value != null

    /**
     * The local save comes first and the state is published last. A CredentialManager failure is
     * only logged, so the user is still logged in locally.
     */
    override suspend fun storeCredentials(context: Context, username: String, password: String) {
        val encoded = BasicAuth.from(username, password).basic
        saveBasic(encoded)
        storeInCredentialManager(username, password, context)
        publishState(BasicAuth(encoded))
    }

    override suspend fun removeCredentials() {
        // Local removal and the null state happen before the CredentialManager clear, so the user
        // counts as logged out even if that clear throws.
        prefs.edit().remove("basic").apply()
        publishState(null)
        try {
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
        } catch (e: ClearCredentialException) {
            AppLogger.error(e, "Clearing credentials failed")
        }
    }

    /**
     * Needs an Activity because the request may show system UI. isAutoSelectAllowed lets a single
     * saved password be picked without a prompt. "No credential" and cancellation are logged at
     * info, any other failure at error, and in every failure case the state is left untouched.
     */
    override suspend fun obtainCredentials( activity: Activity) {
        val getCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(GetPasswordOption(isAutoSelectAllowed = true))
            .build()
        // Try login with remote credentials
        try {
            val response = credentialManager.getCredential(
                context = activity,
                request = getCredentialRequest,
            )
            handleSignInResult(response)
        } catch (e: GetCredentialException) {
            if (e is NoCredentialException) {
                AppLogger.info("No credentials found for user")
            } else {
                if (e is GetCredentialCancellationException) {
                    AppLogger.info("User cancelled credential request")
                } else {
                    AppLogger.error(e, "Error while obtaining credential from credential manager")
                }
            }
        }
    }

    companion object
}
