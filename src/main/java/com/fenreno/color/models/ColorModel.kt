package com.fenreno.color.models

import androidx.annotation.ColorInt

/** A colour that can be turned into an Android colour int. */
interface ColorModel {
    @ColorInt
    fun toColor(): Int
}
