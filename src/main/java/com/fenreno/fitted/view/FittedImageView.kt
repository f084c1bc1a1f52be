/*
 * Loads resource images through a FittedBitmapDrawable with the RECTANGLE shape. All other image
 * setters come unchanged from AppCompatImageView.
 */
package com.fenreno.fitted.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.fenreno.fitted.drawable.DrawableShape
import com.fenreno.fitted.drawable.FittedBitmapDrawable

class FittedImageView : AppCompatImageView {
    private lateinit var drawable: FittedBitmapDrawable

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    /**
     * Each call builds a new drawable from resId, keeps it in the field, then passes it to the
     * parent's setImageDrawable.
     */
    override fun setImageResource(resId: Int) {
        drawable = FittedBitmapDrawable(context, resId, DrawableShape.RECTANGLE)
        super.setImageDrawable(drawable)
    }
}
