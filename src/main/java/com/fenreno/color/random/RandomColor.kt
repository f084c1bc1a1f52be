package com.fenreno.color.random

import android.graphics.Color
import com.fenreno.color.models.ColorModel
import com.fenreno.color.models.HEXColor
import kotlin.random.Random

/** Random colours of material strength: any hue, saturated and bright enough to carry text. */
object RandomColor {

    fun randomColor(): ColorModel {
        val hue = Random.nextFloat() * 360f
        val saturation = 0.5f + Random.nextFloat() * 0.3f
        val value = 0.7f + Random.nextFloat() * 0.2f
        return HEXColor(Color.HSVToColor(floatArrayOf(hue, saturation, value)))
    }
}
