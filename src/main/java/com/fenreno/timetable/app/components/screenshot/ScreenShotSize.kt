/*
 * Pixel dimensions for screenshot targets, given as long and short sides.
 */
package com.fenreno.timetable.app.components.screenshot

sealed class ScreenShotSize(val longSide: Int, val shortSide: Int) {

    object DinA4 : ScreenShotSize(longSide = 3508,
            shortSide = 2480)

}
