// Stand-in for the QuadFlask colour picker view (com.github.QuadFlask:colorpicker, served only by
// jitpack, not here). Own code written from its callers: a colour wheel of dots (hue by angle,
// saturation by distance from the centre) at a chosen lightness; a touch selects the nearest dot.
package com.flask.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

class ColorPickerView(context: Context) : View(context) {

    /**
     * How the dots are laid out. FLOWER: dots grow from the centre outwards.
     */
    enum class WHEEL_TYPE {
        FLOWER,
    }

    var wheelType: WHEEL_TYPE = WHEEL_TYPE.FLOWER
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Number of rings of dots from the centre to the rim.
     */
    var density: Int = 10
        set(value) {
            field = value.coerceAtLeast(2)
            invalidate()
        }

    /** Hue, saturation and value (lightness) of the selected colour. */
    private val hsv = floatArrayOf(0f, 0f, 1f)

    /** Called with the new colour whenever the selection or the lightness changes. */
    var onColorChanged: ((Int) -> Unit)? = null

    val selectedColor: Int
        get() = Color.HSVToColor(hsv)

    /** Lightness (HSV value) of the drawn wheel and of the selected colour, 0..1. */
    var lightness: Float
        get() = hsv[2]
        set(value) {
            hsv[2] = value.coerceIn(0f, 1f)
            invalidate()
            onColorChanged?.invoke(selectedColor)
        }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }

    fun setColor(color: Int) {
        Color.colorToHSV(color, hsv)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Square: as wide as allowed, and as high as wide.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec))
    }

    /** One dot of the wheel: centre, radius and the hue/saturation it stands for. */
    private class Dot(val x: Float, val y: Float, val radius: Float, val hue: Float, val saturation: Float)

    private fun dots(): List<Dot> {
        val centerX = width / 2f
        val centerY = height / 2f
        val wheelRadius = min(width, height) / 2f
        val ringStep = wheelRadius / density
        val dots = ArrayList<Dot>()
        for (ring in 0 until density) {
            val saturation = ring / (density - 1f)
            val distance = ring * ringStep
            val dotRadius = ringStep * 0.5f * (0.5f + 0.5f * saturation)
            val count = if (ring == 0) 1 else (2 * PI * ring).roundToInt()
            for (i in 0 until count) {
                val angle = 2 * PI * i / count
                val hue = (Math.toDegrees(angle).toFloat() + 360f) % 360f
                dots += Dot(
                    centerX + (distance * cos(angle)).toFloat(),
                    centerY - (distance * sin(angle)).toFloat(),
                    dotRadius,
                    hue,
                    saturation,
                )
            }
        }
        return dots
    }

    private fun nearest(dots: List<Dot>, x: Float, y: Float): Dot? = dots.minByOrNull { hypot(it.x - x, it.y - y) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dots = dots()
        val dotHsv = floatArrayOf(0f, 0f, hsv[2])
        for (dot in dots) {
            dotHsv[0] = dot.hue
            dotHsv[1] = dot.saturation
            dotPaint.color = Color.HSVToColor(dotHsv)
            canvas.drawCircle(dot.x, dot.y, dot.radius, dotPaint)
        }
        // Ring around the dot closest to the selected hue and saturation.
        val wheelRadius = min(width, height) / 2f
        val distance = hsv[1] * (density - 1) * wheelRadius / density
        val angle = Math.toRadians(hsv[0].toDouble())
        nearest(dots, width / 2f + (distance * cos(angle)).toFloat(), height / 2f - (distance * sin(angle)).toFloat())?.let {
            selectionPaint.color = if (hsv[2] > 0.5f) Color.BLACK else Color.WHITE
            canvas.drawCircle(it.x, it.y, it.radius + selectionPaint.strokeWidth, selectionPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
                nearest(dots(), event.x, event.y)?.let {
                    hsv[0] = it.hue
                    hsv[1] = it.saturation
                    invalidate()
                    onColorChanged?.invoke(selectedColor)
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
