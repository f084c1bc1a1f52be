package de.fenreno.cloudapi.helper.account

/**
 * The selected account has no password.
 */
class NoPasswordException(override val message: String) : NoCredentialsError("Account has no password. " + message)
