package com.fenreno.fitted.drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Fills its bounds (or, with [DrawableShape.ROUND], the circle centred in them) with
 * [backgroundColor] and draws [text] in [textColor] as large as it fits, centred. With ROUND the
 * text fits into the square inside the circle. Without bounds it fills the canvas it is drawn on.
 */
class FittedTextDrawable(
    private val text: String,
    textColor: Int,
    backgroundColor: Int,
    private val shape: DrawableShape,
) : Drawable() {

    /**
     * Space kept free at both ends of the text's longer side, in dp.
     */
    var longSidePaddingDp: Int = 0
        set(value) {
            field = value
            invalidateSelf()
        }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.LEFT
    }
    private val textBounds = Rect()

    override fun draw(canvas: Canvas) {
        val area = if (bounds.isEmpty) Rect(0, 0, canvas.width, canvas.height) else bounds
        val centerX = area.exactCenterX()
        val centerY = area.exactCenterY()

        var boxWidth = area.width().toFloat()
        var boxHeight = area.height().toFloat()
        if (shape == DrawableShape.ROUND) {
            val radius = min(boxWidth, boxHeight) / 2
            canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
            boxWidth = radius * sqrt(2f)
            boxHeight = boxWidth
        } else {
            canvas.drawRect(area, backgroundPaint)
        }

        if (text.isEmpty()) return

        // Measured at a reference size; the text size then scales with the available box.
        textPaint.textSize = REFERENCE_TEXT_SIZE
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val textWidth = textBounds.width().coerceAtLeast(1).toFloat()
        val textHeight = textBounds.height().coerceAtLeast(1).toFloat()
        val padding = 2 * longSidePaddingDp * Resources.getSystem().displayMetrics.density
        val scale = if (textWidth >= textHeight) {
            min((boxWidth - padding) / textWidth, boxHeight / textHeight)
        } else {
            min(boxWidth / textWidth, (boxHeight - padding) / textHeight)
        }
        if (scale <= 0f) return

        textPaint.textSize = REFERENCE_TEXT_SIZE * scale
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(text, centerX - textBounds.exactCenterX(), centerY - textBounds.exactCenterY(), textPaint)
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val REFERENCE_TEXT_SIZE = 100f
    }
}
