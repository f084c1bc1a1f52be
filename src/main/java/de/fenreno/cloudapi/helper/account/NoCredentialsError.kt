/*
 * Error object thrown to signal that no credentials are available.
 */
package de.fenreno.cloudapi.helper.account

object NoCredentialsError : Error("Missing credentials")
