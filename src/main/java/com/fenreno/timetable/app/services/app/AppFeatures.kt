/*
 * Read-only feature flags; the only flag says whether screenshots are enabled.
 */
package com.fenreno.timetable.app.services.app

interface AppFeatures {
    val screenShotEnabled: Boolean
}
