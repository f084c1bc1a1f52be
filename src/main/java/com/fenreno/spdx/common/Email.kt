package com.fenreno.spdx.common

/**
 * An [Email] always has an '@' inside.
 */
@JvmInline
value class Email(val value: String) {
    override fun toString(): String = value

    init {
        // Only requires an '@' somewhere. No other format check is made.
        require(value.contains('@')) { "not a valid email" }
    }
}
