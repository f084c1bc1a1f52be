/*
 * Deprecated error signalling a response that contained no data.
 */
package de.fenreno.cloudapi.error

@Deprecated("Just a temporary work around")
internal class EmptyResponseError(responseCode: Int) : Error("Empty response. Response does not contain data.")
