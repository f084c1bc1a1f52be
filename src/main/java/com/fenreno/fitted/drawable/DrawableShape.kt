package com.fenreno.fitted.drawable

/**
 * The outline a fitted drawable draws in: its whole bounds, or the largest circle centred in them.
 */
enum class DrawableShape {
    RECTANGLE,
    ROUND,
}
