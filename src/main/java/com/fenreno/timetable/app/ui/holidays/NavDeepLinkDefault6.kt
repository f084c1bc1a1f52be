package com.fenreno.timetable.app.ui.holidays

import androidx.navigation.NavDeepLinkDslBuilder

// Default, empty deep link builder block
object NavDeepLinkDefault6 : Function1<NavDeepLinkDslBuilder, Unit> {
    /**
     * Leaves the builder untouched, so no deep link options get set.
     */
    override fun invoke(builder: NavDeepLinkDslBuilder) {
    }
}
