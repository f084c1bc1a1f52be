package com.fenreno.timetable.ui.components.dialogs.colorpicker

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.math.atan2

/**
 * Turns a touch on the hue wheel into a hue: the angle of the touch around the wheel's centre,
 * 0 at 3 o'clock and growing clockwise, the way the wheel is drawn.
 */
internal object HueSelector {
    fun update(position: Offset, size: IntSize, onHueChanged: (Float) -> Unit) {
        val dx = position.x - size.width / 2f
        val dy = position.y - size.height / 2f
        val degrees = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
        onHueChanged((degrees + 360f) % 360f)
    }
}
