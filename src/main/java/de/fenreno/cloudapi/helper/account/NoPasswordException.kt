package de.fenreno.cloudapi.helper.account

/**
 * The selected account has no password.
 */
class NoPasswordException(override val message: String) : Error("Account has no password. " + message)
