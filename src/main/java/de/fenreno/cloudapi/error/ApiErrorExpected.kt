package de.fenreno.cloudapi.error

/**
 * Expected errors come from the user's situation (offline, not signed in, nothing found) and are
 * only logged; a server error is not expected and gets reported.
 */
fun ApiError.isExpected(): Boolean = this !is ApiError.ServerError
