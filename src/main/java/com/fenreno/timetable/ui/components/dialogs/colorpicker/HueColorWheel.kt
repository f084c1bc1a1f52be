/*
 * Draws a hue ring at the given saturation and full brightness, with a marker at the current hue's
 * angle. Taps and drags both pass the touch position, the canvas size and onHueChanged to
 * HueSelector.update.
 */
package com.fenreno.timetable.ui.components.dialogs.colorpicker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun HueColorWheel(
    hue: Float,
    saturation: Float,
    onHueChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Wheel tap / drag
                detectTapGestures { offset ->
                    HueSelector.update(offset, size, onHueChanged)
                }
            }
            .pointerInput(Unit) {
                // Each drag event uses the pointer's current position rather than the drag delta,
                // so the hue follows the finger while it moves.
                detectDragGestures { change, _ ->
                    HueSelector.update(change.position, size, onHueChanged)
                }
            }
    ) { drawHueRing(saturation, hue) }
}

/**
 * The seven colours run from hue 0 to 360 in 60-degree steps, and red appears at both ends, so the
 * gradient wraps around the ring without a seam.
 */
private fun DrawScope.drawHueRing(
    saturation: Float,
    hue: Float,
) {
    val center = Offset(size.width / 2f, size.height / 2f)
    // Subtracting half the 40dp stroke keeps the ring's outer edge inside the smaller side. For
    // example, 300x200 px at density 1 gives 200/2 - 20 = 80.
    val radius = size.width.coerceAtMost(size.height) / 2f - 20.dp.toPx()
    val stroke = Stroke(width = 40.dp.toPx())

    // Draw hue ring
    drawCircle(
        brush = Brush.sweepGradient(
            listOf(
                Color.hsv(0f, saturation, 1f),
                Color.hsv(60f, saturation, 1f),
                Color.hsv(120f, saturation, 1f),
                Color.hsv(180f, saturation, 1f),
                Color.hsv(240f, saturation, 1f),
                Color.hsv(300f, saturation, 1f),
                Color.hsv(360f, saturation, 1f)
            ),
            center
        ),
        radius = radius,
        center = center,
        style = stroke
    )

    // Draw hue indicator
    val hueAngleRad = Math.toRadians(hue.toDouble())
    // The angle is measured from the positive x axis, and canvas y grows downward, so higher hues
    // move clockwise. Hue 90 puts the marker directly below the center.
    val hueIndicatorPos = Offset(
        center.x + radius * cos(hueAngleRad).toFloat(),
        center.y + radius * sin(hueAngleRad).toFloat()
    )
    drawCircle(
        color = Color.White,
        radius = 12.dp.toPx(),
        center = hueIndicatorPos
    )
    // The outline is drawn after the white fill so it sits on top, keeping the marker visible on
    // both light and dark parts of the ring.
    drawCircle(
        color = Color.Black,
        radius = 12.dp.toPx(),
        center = hueIndicatorPos,
        style = Stroke(width = 2.dp.toPx())
    )
}
