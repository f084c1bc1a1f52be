package com.fenreno.spdx.common

/**
 * A postal code or ZIP code.
 */
@JvmInline
value class PostalCode(val value: String)
