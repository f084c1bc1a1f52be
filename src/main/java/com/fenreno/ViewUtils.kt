package com.fenreno

import android.content.Context
import android.util.TypedValue

object ViewUtils {

    /**
     * Converts [dp] into pixels for the display of [context].
     */
    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
