/*
 * Wraps a complete HTTP Basic Authorization header value and can rebuild it from, or read the user
 * name back out of, that value.
 */
package de.fenreno.cloudapi.helper.account

import android.util.Base64
import kotlin.text.Charsets

@JvmInline
value class BasicAuth(val basic: String) {
    companion object {
        fun from(username: String, password: String): BasicAuth {
            // Lowercasing makes "Ann" and "ann" produce the same header.
            val userNameLowerCase = username.lowercase()
            val value = Base64.encodeToString(
                "$userNameLowerCase:$password".toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
            return BasicAuth("Basic $value")
        }
    }

    // Property funktioniert auf dem Wert des Inline-Typs
    val userName: String
        get() {
            val decoded = Base64.decode(basic.removePrefix("Basic "), Base64.NO_WRAP)
            // Keeps only the text before the first colon, so a colon inside the password never
            // reaches the user name.
            return String(decoded, Charsets.UTF_8).split(':').first()
        }
}
