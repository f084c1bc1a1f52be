package de.fenreno.cloudapi.core.services.user

/**
 * Result of a request to send an email with a reset password token.
 */
enum class RequestPasswordResult {
    Success,
    Unsuccessful,
    Error
}
