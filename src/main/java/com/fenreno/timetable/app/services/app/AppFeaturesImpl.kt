/*
 * The screenshot flag starts false and only this class can set it.
 */
package com.fenreno.timetable.app.services.app

class AppFeaturesImpl : AppFeatures {

    override var screenShotEnabled = false
        private set
}
