// Stand-in for the QuadFlask colour picker's dialog builder (com.github.QuadFlask:colorpicker, served
// only by jitpack, not here). Own code written from its callers: builds an AlertDialog holding a
// ColorPickerView and, if asked for, a lightness slider; OK hands the chosen colour to the listener.
package com.flask.colorpicker.builder

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import com.flask.colorpicker.ColorPickerView

/**
 * Receives the colour chosen in the dialog; [allColors] holds every colour of the selection
 * (here just the one).
 */
fun interface ColorPickerClickListener {
    fun onClick(dialog: DialogInterface, selectedColor: Int, allColors: Array<Int>)
}

class ColorPickerDialogBuilder private constructor(private val context: Context) {

    private var title: String? = null
    private var initialColor: Int? = null
    private var showLightnessSlider = false
    private var wheelType = ColorPickerView.WHEEL_TYPE.FLOWER
    private var density = 10
    private var positiveText: String? = null
    private var positiveListener: ColorPickerClickListener? = null
    private var negativeText: String? = null
    private var negativeListener: DialogInterface.OnClickListener? = null

    fun setTitle(title: String) = apply { this.title = title }

    fun initialColor(color: Int) = apply { initialColor = color }

    /** Shows a lightness slider below the wheel (and no other slider). */
    fun lightnessSliderOnly() = apply { showLightnessSlider = true }

    fun wheelType(type: ColorPickerView.WHEEL_TYPE) = apply { wheelType = type }

    fun density(density: Int) = apply { this.density = density }

    fun setPositiveButton(text: String, listener: ColorPickerClickListener) = apply {
        positiveText = text
        positiveListener = listener
    }

    fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener?) = apply {
        negativeText = text
        negativeListener = listener
    }

    fun build(): AlertDialog {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val picker = ColorPickerView(context).also {
            it.wheelType = wheelType
            it.density = density
            initialColor?.let { color -> it.setColor(color) }
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            addView(picker, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (showLightnessSlider) {
            // In this stub the slider is a plain SeekBar with LIGHTNESS_STEPS steps, unlike the
            // library's own LightnessSlider view. A lightness of 0.8 starts it at progress 80.
            // Only drags by the user write back, as progress / 100, so the lightness moves in
            // steps of 0.01.
            val slider = SeekBar(context).apply {
                max = LIGHTNESS_STEPS
                progress = (picker.lightness * LIGHTNESS_STEPS).toInt()
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (fromUser) picker.lightness = progress.toFloat() / LIGHTNESS_STEPS
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
                })
            }
            layout.addView(slider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = padding
            })
        }

        val builder = AlertDialog.Builder(context).setView(layout)
        title?.let { builder.setTitle(it) }
        positiveText?.let { text ->
            builder.setPositiveButton(text) { dialog, _ ->
                val color = picker.selectedColor
                positiveListener?.onClick(dialog, color, arrayOf(color))
            }
        }
        negativeText?.let { builder.setNegativeButton(it, negativeListener) }
        return builder.create()
    }

    companion object {
        private const val LIGHTNESS_STEPS = 100

        @JvmStatic
        fun with(context: Context?): ColorPickerDialogBuilder =
            ColorPickerDialogBuilder(requireNotNull(context) { "No context for the colour picker" })
    }
}
