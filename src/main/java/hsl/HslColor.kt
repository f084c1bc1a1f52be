package hsl

import androidx.core.graphics.ColorUtils
import com.fenreno.color.models.ColorModel

/** A colour by hue (0..360 degrees), saturation and lightness (0..1), the form the colour pickers change. */
data class HslColor(val hue: Float, val saturation: Float, val lightness: Float) : ColorModel {

    override fun toColor(): Int = ColorUtils.HSLToColor(floatArrayOf(hue, saturation, lightness))

    companion object {
        fun of(color: Int): HslColor = FloatArray(3).also { ColorUtils.colorToHSL(color, it) }.let { HslColor(it[0], it[1], it[2]) }
    }
}

/** This colour with the given components changed, the others kept. */
fun HslColor.adjust(hue: Float = this.hue, saturation: Float = this.saturation, lightness: Float = this.lightness): HslColor =
    copy(hue = hue, saturation = saturation, lightness = lightness)
