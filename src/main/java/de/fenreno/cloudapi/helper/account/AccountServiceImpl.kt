package de.fenreno.cloudapi.helper.account

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task

import de.fenreno.cloudapi.core.SpringBackendServiceGenerator
import de.fenreno.cloudapi.core.backend.BackendService
import de.fenreno.cloudapi.core.services.user.RequestPasswordResult
import de.fenreno.cloudapi.core.services.user.SignInResult
import de.fenreno.cloudapi.core.services.user.UserApiUnauthenticated
import de.fenreno.cloudapi.core.services.user.WrappedUserApi
import de.fenreno.cloudapi.data.Email
import de.fenreno.cloudapi.dto.user.RegistrationDto
import de.fenreno.cloudapi.error.ApiError
import de.fenreno.cloudapi.error.SignUpError
import de.fenreno.cloudapi.error.isCritical

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

import timber.log.Timber

/**
 * Provides all account related operations.
 */
@Singleton
class AccountServiceImpl @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val backendService: BackendService
) : AccountService {


    /**
     * Prefs are read only on first access, so the flow starts with whatever credentials were
     * stored; null means none are stored.
     */
    private val basicAuthStateFlow: MutableStateFlow<BasicAuth?> by lazy {
        MutableStateFlow(loadAuthFromPrefs())
    }


    private fun loadAuthFromPrefs(): BasicAuth? =
        sharedPreferences.getString(PREFS_KEY_BASIC, null)?.let { BasicAuth(it) }

    override val basicAuth: StateFlow<BasicAuth?>
        get() = basicAuthStateFlow.asStateFlow()


    /**
     * Return a valid BasicAuth or throw.
     *
     * A API request doesn't make sense without a valid header.
     *
     * @return the current credentials to be used as a [BasicAuth] entry in a request header.
     * @throw [NoCredentialsError] in case no valid credentials could be restored.
     */
    override fun requireBasicAuth(): BasicAuth {
        return basicAuthStateFlow.value ?: throw NoCredentialsError
    }

    /**
     * Shortcut for getting the Email parsed from the stored BasicAuth.
     */
    override fun email(): Email? {
        val basicAuthValue = basicAuth.value
        return basicAuthValue?.userName?.let { Email(it) }
    }

    /**
     * Prefs are written before the flow is updated, so a collector reacting to the new value sees
     * the same credentials a later prefs load would return.
     */
    override fun setCredentialsToPrefs(username: String, password: String) {
        val basicAuth = BasicAuth.from(username, password)

        sharedPreferences.edit {
            putString(PREFS_KEY_BASIC, basicAuth.basic)
        }
        basicAuthStateFlow.tryEmit(basicAuth)
    }

    private fun invalidateBasicAuth() {
        sharedPreferences.edit {
            remove(PREFS_KEY_BASIC)
        }
        basicAuthStateFlow.tryEmit(null)
    }


    /**
     * Registration process.
     *
     * 1. Give the new user data to backend (or throw an error)
     * 2. Try to give credentials to Android autofill service
     *
     */
    override suspend fun register(email: String, password: String, name: String) {
        Timber.d("Send registration to backend")

        // Maps the HTTP status of a failed registration to a sign-up error; any unlisted status
        // throws IllegalStateException instead.
        val errorDecisionTree: (Int) -> Error = { code: Int ->
            when (code) {
                400 -> SignUpError.InvalidParams
                404 -> SignUpError.InternalError.also { Timber.e("404 on registration") }
                409 -> SignUpError.Conflict
                503, 500 -> SignUpError.InternalError
                else -> throw IllegalStateException("Signup: status $code not handled")
            }
        }

        backendService.userBackendUnauthenticated(errorDecisionTree) {
            register(RegistrationDto(email, password, name))
        }
        // The backend account already exists here, so AutoFillFailed means the registration itself
        // worked and the credentials are in prefs.
        try {
            // hand over the credentials to the android autofill service
            createAccount(email, password)
        } catch (e: ResolvableApiException) {
            throw SignUpError.AutoFillFailed(e)
        }
    }

    override suspend fun createAccount(email: String, password: String) {
        // Prefs are saved first, so an autofill failure never undoes the local sign-in.
        setCredentialsToPrefs(email, password)
        try {
            storeAndroidAutoFillCredentials(email, password)
        } catch (e: ApiException) {
            // Only a ResolvableApiException with RESOLUTION_REQUIRED reaches the caller, which can
            // resolve it with UI; every other ApiException is logged or ignored.
            when (e.statusCode) {
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    if (e is ResolvableApiException) {
                        throw e
                    } else
                        Timber.e(e, "Resolution required")
                }
                CommonStatusCodes.INTERNAL_ERROR -> Timber.w(e, "autofill internal error")
                CommonStatusCodes.CANCELED -> {
                    // Maybe should show a message to the user stating that this account needs
                    // to be created now.
                }
                else -> Timber.e(e, "unhandled error on autofill save")
            }
        }
    }


    /**
     * Store credentials in the Google Credentials API which can use it to autofill credentials in
     * other apps.
     *
     * @return if storing was successful
     */
    private suspend fun storeAndroidAutoFillCredentials(
        email: String,
        password: String
    ): Boolean =
        suspendCoroutine {

            Timber.d("Store autofill credentials")
            val newCredential = Credential.Builder(email).setPassword(password).build()
            Credentials.getClient(context).save(newCredential)
                .addOnCompleteListener { task ->
                    when {
                        // successful
                        task.isSuccessful -> {
                            Timber.d("Credentials successfully stored without user interaction")
                            it.resume(true)
                        }
                        // storing failed, with or without an exception
                        else -> {
                            val error = task.exception
                            Timber.w(error, "Storing credentials failed")
                            if (error != null) {
                                it.resumeWithException(error)
                            } else {
                                // A failed task that carries no exception still resumes with true.
                                it.resume(true)
                            }
                        }
                    }
                }
        }

    override suspend fun removeCredentials(): Boolean =
        suspendCoroutine {
            // Requires stored credentials; with none this throws NullPointerException before
            // anything is removed.
            val userName = basicAuthStateFlow.value!!.userName
            val credential = Credential.Builder(userName).build()

            // Local credentials are cleared before the autofill deletion finishes, so they stay
            // removed even when that deletion fails.
            invalidateBasicAuth()

            Credentials.getClient(context).delete(credential)
                .addOnCompleteListener { t: Task<Void> ->
                    if (t.isSuccessful) {
                        Timber.d("credentials removed successfully")
                        it.resume(true)
                    } else {
                        val error = t.exception
                        Timber.e(error, "Deletion did not work")
                        // The task exception is only logged; the local credentials are gone
                        // anyway, so the caller carries on with false.
                        it.resume(false)
                    }
                }
        }


    override fun hasCredentials(): Boolean {
        val hasAuth = basicAuthStateFlow.value != null
        Timber.d("Has credentials? $hasAuth")
        return hasAuth
    }


    override suspend fun requestEmailFromGoogleAutofill(): Email? {
        val request: CredentialRequest = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .build()
        val task = Credentials.getClient(context).request(request)
        // await rethrows the task's failure, and the result is null when the returned credential
        // has no name.
        val credentials = task.await()
        val email = credentials.credential?.name?.let { Email(it) }
        return email
    }

    override suspend fun signInAndPersist(email: String, password: String): SignInResult {
        val basicAuth = BasicAuth.from(email, password)
        val result = trySignIn(basicAuth)
        when (result) {
            is SignInResult.Success ->
                // Persist credentials in shared preferences
                createAccount(email, password)
            SignInResult.UnVerified ->
                // Still offer to save the credentials (as a conveniences service)
                createAccount(email, password)
            // A rejected login clears previously stored credentials, while Error leaves them
            // untouched because the server's verdict is unknown.
            SignInResult.Failed ->
                // wrong credentials, but we must ensure no credentials no longer persisted
                invalidateBasicAuth()
            SignInResult.Error ->
                // User is in an "unknown" state, maybe connected to server/network?
                // TODO, maybe depending on the network state and the error, maybe offer to "store anyway"
                Unit
        }
        return result
    }

    /**
     * Without stored credentials no request is made, and the result is Failed.
     */
    override suspend fun signIn(): SignInResult =
        basicAuthStateFlow.value?.let { trySignIn(it) } ?: SignInResult.Failed


    /**
     * Try to sign in with the given credentials.
     * No credentials will be stored!
     */
    override suspend fun trySignIn(basicAuth: BasicAuth): SignInResult =
        try {
            val user = WrappedUserApi(basicAuth)
            val userDto = user.getProfile()
            SignInResult.Success(userDto)
        } catch (e: ApiError) {
            // Exhaustive over ApiError with no else branch, so a new ApiError subtype must be
            // mapped here before this compiles.
            when (e) {
                ApiError.OfflineError -> SignInResult.Error
                is ApiError.ServerError -> SignInResult.Error
                ApiError.AuthorizationError.NotValidated -> SignInResult.UnVerified
                ApiError.AuthorizationError.Unauthorized -> SignInResult.Failed
                ApiError.NotFound -> SignInResult.Error
            }
        }


    override suspend fun requestPasswordReset(email: Email): RequestPasswordResult {
        val userUnauthenticated = SpringBackendServiceGenerator.createService(
            UserApiUnauthenticated::class.java
        )

        // Only IOException becomes Error; any other exception propagates to the caller.
        val status: Int = try {
            Timber.d("Request password reset for $email")
            val response = userUnauthenticated.resetRequest(email.value)
            response.code()
        } catch (e: IOException) {
            Timber.w("Password reset threw an exception: $e")
            if (e.isCritical) {
                Timber.e(e, "password reset request")
            }
            return RequestPasswordResult.Error
        }
        Timber.d("Password reset returned with code $status")
        // 204 is the only success; 200 means the request was answered but not carried out, and
        // every other code, including other 2xx, is Error.
        return when(status) {
            200 -> RequestPasswordResult.Unsuccessful
            204 -> RequestPasswordResult.Success
            else -> RequestPasswordResult.Error
        }

    }

    companion object {
        /**
         * Used both to read and write the credentials; renaming it makes already stored
         * credentials unreachable.
         */
        private const val PREFS_KEY_BASIC = "basic"
    }
}
