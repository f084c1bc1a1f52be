package com.fenreno.color.models

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Black or white, whichever reads better on this colour (by its relative luminance);
 * [fallback] for a fully transparent colour, which has no background to contrast with.
 */
@ColorInt
fun ColorModel.getTextBlackWhite(@ColorInt fallback: Int = Color.WHITE): Int {
    val color = toColor()
    if (Color.alpha(color) == 0) return fallback
    fun channel(c: Int): Double = (c / 255.0).let { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
    val luminance = 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color)) + 0.0722 * channel(Color.blue(color))
    // contrast against black (L + 0.05) / 0.05 beats contrast against white 1.05 / (L + 0.05) above L = 0.179
    return if (luminance > 0.179) Color.BLACK else Color.WHITE
}
