package palette

import com.fenreno.color.random.RandomColor
import hsl.HslColor

object ColorDefaults {
    /** A new subject's colour: a random one of material strength, as the subject editor starts with. */
    fun defaultColor(): HslColor = HslColor.of(RandomColor.randomColor().toColor())
}
