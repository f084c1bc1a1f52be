/*
 * Wraps a numeric user id; NONE uses the value zero.
 */
package com.fenreno.spdx.common

@JvmInline
value class UserId(val value: Long) {
    companion object {
        val NONE = UserId(0)
    }
}
