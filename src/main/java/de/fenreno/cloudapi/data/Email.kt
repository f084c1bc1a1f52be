/*
 * Wraps an email address string without checking its format.
 */
package de.fenreno.cloudapi.data

@JvmInline
value class Email(val value: String)
