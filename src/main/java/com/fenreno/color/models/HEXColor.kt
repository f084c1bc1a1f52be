package com.fenreno.color.models

import android.graphics.Color

/** A colour given as an Android colour int or as a hex string such as "#33B5E5". */
data class HEXColor(private val color: Int) : ColorModel {

    constructor(hex: String) : this(Color.parseColor(hex))

    override fun toColor(): Int = color

    override fun toString(): String = String.format("#%08X", color)
}
