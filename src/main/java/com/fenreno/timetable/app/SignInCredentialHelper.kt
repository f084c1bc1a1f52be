/*
 * Fetches a saved username and password through the Google Identity sign-in client and hands them
 * to callbacks. register must run during activity creation to create the result launcher. After
 * that, autoSignIn starts a One Tap request and launches the returned intent through that
 * launcher. The launcher's callback then reads the credential and calls onSuccess with id and
 * password. onFail is called when the result holds an ApiException, when the launch throws, or
 * when beginSignIn fails.
 */
package com.fenreno.timetable.app

import android.content.IntentSender
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import timber.log.Timber

internal class SignInCredentialHelper(
        private val activity: ComponentActivity,
        private val onSuccess: (String, String) -> Unit,
        private val onFail: () -> Unit
) {

    /**
     * This field is assigned only in register, so calling autoSignIn first throws
     * UninitializedPropertyAccessException when the success listener launches.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * The client is created from the activity on first use and then reused.
     */
    private val signInClient: SignInClient by lazy { Identity.getSignInClient(activity) }

    /**
     * Needs to be called during the activity creation.
     */
    fun register() {
        // This callback receives the result of the One Tap UI that autoSignIn launches.
        resultLauncher = activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            try {
                val credentials = signInClient.getSignInCredentialFromIntent(result.data)
                val username = credentials.id
                val password = credentials.password
                // Through Kotlin contracts, this check also smart-casts password to a non-null
                // String for onSuccess.
                require(!password.isNullOrBlank())
                onSuccess(username, password)
            } catch (e: ApiException) {
                // A cancelled sign-in is logged only as a warning, and other status codes as
                // errors with the exception. In both cases onFail follows.
                when (e.statusCode) {
                    CommonStatusCodes.CANCELED -> Timber.w("Sign in Cancelled $e")
                    else -> Timber.e(e, "Getting credentials from result failed")
                }
                onFail()
            }
        }
    }

    fun autoSignIn() {
        Timber.i("auto sign in")
        // Only password credentials are requested, with auto-select enabled.
        val signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build())
                .setAutoSelectEnabled(true)
                .build()

        // Passing activity scopes both listeners to its lifecycle.
        signInClient.beginSignIn(signInRequest).addOnSuccessListener(activity
        ) { result ->
            try {
                val intentSenderRequest =
                    IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                // The pending intent runs through the launcher created in register, so the outcome
                // lands in that callback.
                resultLauncher.launch(intentSenderRequest)
            } catch (e: IntentSender.SendIntentException) {
                Timber.e(e, "Couldn't start One Tap UI: ${e.localizedMessage}")
                onFail()
            }
        }
            .addOnFailureListener(activity) { e ->
                Timber.w(e, "No saved credentials")
                onFail()
            }
    }

}
