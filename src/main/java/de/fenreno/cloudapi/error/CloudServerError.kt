/*
 * Error whose message includes the status; WrappedUserApi throws it when a profile response has no
 * body.
 */
package de.fenreno.cloudapi.error

class CloudServerError(status: Int) : Error("CloudServerError: Backend not reachable. Status $status")
