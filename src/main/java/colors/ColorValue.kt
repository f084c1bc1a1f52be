package colors

import com.fenreno.color.models.ColorModel
import com.fenreno.color.models.getTextBlackWhite
import hsl.HslColor

/** A chosen colour in both forms: [hsv] (HSL, which the pickers change) and [rgb] (what is drawn and stored). */
class ColorValue(model: ColorModel) : ColorModel {
    val hsv: HslColor = model as? HslColor ?: HslColor.of(model.toColor())
    val rgb: Rgb = Rgb(model.toColor())

    fun hslColor(): HslColor = hsv

    override fun toColor(): Int = rgb.argb

    /** An ARGB colour int. */
    data class Rgb(val argb: Int)
}

/** Black or white, whichever reads better on this colour. */
fun ColorValue.contentColor(): Int = getTextBlackWhite()
