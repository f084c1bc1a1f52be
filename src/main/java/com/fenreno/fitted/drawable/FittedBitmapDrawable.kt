/*
 * Turns a drawable resource into a bitmap once, when the drawable is built. Each draw() then works
 * out the target rectangle and, for ROUND, the circular clip from the current bounds. It refills
 * the target and clip fields instead of building new ones. Alpha and colour filter are stored in
 * the single Paint, and each change asks for a redraw.
 */
package com.fenreno.fitted.drawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.min

/**
 * Draws the image of a drawable resource scaled to fit its bounds, centred and keeping its aspect
 * ratio. With [DrawableShape.ROUND] the image is clipped to the circle centred in the bounds.
 * Without bounds it fills the canvas it is drawn on.
 */
class FittedBitmapDrawable(context: Context, @DrawableRes resId: Int, private val shape: DrawableShape) : Drawable() {

    private val bitmap: Bitmap =
        requireNotNull(AppCompatResources.getDrawable(context, resId)) { "No drawable for resource $resId" }.let {
            // Drawables with no intrinsic size report -1, so coerceAtLeast(1) keeps toBitmap from
            // getting a non-positive size.
            it.toBitmap(it.intrinsicWidth.coerceAtLeast(1), it.intrinsicHeight.coerceAtLeast(1))
        }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val target = RectF()
    private val clip = Path()

    override fun draw(canvas: Canvas) {
        val area = if (bounds.isEmpty) Rect(0, 0, canvas.width, canvas.height) else bounds
        // The smaller ratio makes the whole bitmap fit. For example, a 200×100 bitmap in a 100×100
        // area gives min(0.5, 1.0) = 0.5. It is drawn at 100×50 and centred, with 25 px free above
        // and below.
        val scale = min(area.width().toFloat() / bitmap.width, area.height().toFloat() / bitmap.height)
        val width = bitmap.width * scale
        val height = bitmap.height * scale
        target.set(
            area.exactCenterX() - width / 2,
            area.exactCenterY() - height / 2,
            area.exactCenterX() + width / 2,
            area.exactCenterY() + height / 2,
        )
        // save/restore keeps the circle clip from reaching whatever is drawn on this canvas
        // afterwards.
        canvas.save()
        if (shape == DrawableShape.ROUND) {
            clip.reset()
            // The circle's diameter is the area's shorter side, so parts of the fitted image that
            // fall outside it, such as its corners, are cut away.
            clip.addCircle(area.exactCenterX(), area.exactCenterY(), min(area.width(), area.height()) / 2f, Path.Direction.CW)
            canvas.clipPath(clip)
        }
        canvas.drawBitmap(bitmap, null, target, paint)
        canvas.restore()
    }

    override fun getIntrinsicWidth(): Int = bitmap.width

    override fun getIntrinsicHeight(): Int = bitmap.height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
