/*
 * Fits any slot taking a deep link builder block; invoke just calls configure, which does nothing
 * with the builder.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.navigation.NavDeepLinkDslBuilder

// Default, empty deep link configuration
object NavDeepLinkDefault12 : (NavDeepLinkDslBuilder) -> Unit {

    fun configure(navDeepLink: NavDeepLinkDslBuilder) {}

    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        configure(navDeepLink)
    }
}
