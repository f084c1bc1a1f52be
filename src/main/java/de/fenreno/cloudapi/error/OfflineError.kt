/*
 * A single shared Error instance for when the device is offline.
 */
package de.fenreno.cloudapi.error

object OfflineError : Error("Device is offline")
