/*
 * Gives Android's account manager an authenticator whose operations do no work: each Bundle
 * override returns the shared empty Bundle, and getAuthTokenLabel returns null.
 */
package com.fenreno.timetable.app.profile

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

/**
 * Stub authenticator: every account operation answers with an empty bundle.
 */
class MyAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    /**
     * Bundle.EMPTY comes from Java as a platform type; the !! makes each inferred return type a
     * non-null Bundle.
     */
    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?) = Bundle.EMPTY!!

    /**
     * No account name or intent is returned, so no account gets added.
     */
    override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?, requiredFeatures: Array<String>?, options: Bundle?) = Bundle.EMPTY!!

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?) = Bundle.EMPTY!!

    /**
     * The result holds no token key, so no auth token is issued.
     */
    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?) = Bundle.EMPTY!!

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?) = Bundle.EMPTY!!

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<String>?) = Bundle.EMPTY!!

}
