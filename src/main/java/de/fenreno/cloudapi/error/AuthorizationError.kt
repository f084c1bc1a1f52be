/*
 * Error for when the backend cannot verify the user; its message includes the status.
 */
package de.fenreno.cloudapi.error

class AuthorizationError(status: Int) : Error("AuthorizationError: Backend could not verify user. Status $status")
