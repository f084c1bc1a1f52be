package de.fenreno.cloudapi.helper.account

/**
 * The selected account has no password.
 */
class NoPasswordException(message: String) : Error("Account has no password. " + message)
