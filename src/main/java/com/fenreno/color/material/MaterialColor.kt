package com.fenreno.color.material

import android.graphics.Color
import com.fenreno.color.models.ColorModel
import com.fenreno.color.models.HEXColor

/**
 * A colour with its material shades: [get500] is the base colour itself, [get700] a darker shade of it
 * (for status bars). Ordered by hue, then saturation, then brightness, so a sorted set of them reads as a palette;
 * two MaterialColors are equal when their base colours are.
 */
class MaterialColor(base: ColorModel) : ColorModel, Comparable<MaterialColor> {

    private val color500: ColorModel = HEXColor(base.toColor())

    fun get500(): ColorModel = color500

    fun get700(): ColorModel {
        val hsv = hsv()
        hsv[2] = hsv[2] * 0.8f
        return HEXColor(Color.HSVToColor(Color.alpha(toColor()), hsv))
    }

    override fun toColor(): Int = color500.toColor()

    private fun hsv(): FloatArray = FloatArray(3).also { Color.colorToHSV(toColor(), it) }

    override fun compareTo(other: MaterialColor): Int {
        val a = hsv()
        val b = other.hsv()
        for (i in 0..2) {
            val c = a[i].compareTo(b[i])
            if (c != 0) return c
        }
        return toColor().compareTo(other.toColor())
    }

    override fun equals(other: Any?): Boolean = other is MaterialColor && other.toColor() == toColor()

    override fun hashCode(): Int = toColor()

    override fun toString(): String = "MaterialColor($color500)"
}
