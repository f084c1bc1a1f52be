/*
 * Extends Throwable rather than Exception, so catch (e: Exception) misses it.
 */
package de.fenreno.cloudapi.helper.account

class MultipleAccountsException(message: String) : Throwable(message) {
}
