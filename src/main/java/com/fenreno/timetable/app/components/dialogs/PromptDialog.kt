/*
 * Builds a text-prompt alert dialog whose single input field sits inside an outlined Material text
 * layout, with Save and Cancel buttons. Subclasses supply onOkClicked, which receives the typed
 * text when Save is pressed and decides whether the dialog is dismissed.
 */
package com.fenreno.timetable.app.components.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenreno.timetable.R

abstract class PromptDialog(activity: Activity, title: Int, hint: Int, default: String) : AlertDialog.Builder(activity), DialogInterface.OnClickListener {

    /**
     * Initialised before the init block runs, so setup can already add it to the layout.
     */
    private val input: TextInputEditText = TextInputEditText(context)

    init {
        setTitle(title)
        setup(activity, hint)
        // The default text is filled in after the view is built.
        input.setText(default)
    }

    private fun setup(activity: Activity, hint: Int) {
        val layout = TextInputLayout(activity, null, R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox)
        layout.addView(input)
        layout.setHint(hint)

        setView(layout)

        setPositiveButton(R.string.save, this)
        setNegativeButton(R.string.cancel, this)
    }

    /**
     * Changes the keyboard and input rules of the one shared input field.
     */
    fun setType(inputType: Int) {
        input.inputType = inputType
    }

    /**
     * Cancel always dismisses, but Save calls dismiss only when onOkClicked returns true.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            AlertDialog.BUTTON_POSITIVE -> {
                if (onOkClicked(input.text.toString())) {
                    dialog.dismiss()
                }
            }
            else -> dialog.dismiss()
        }
    }

    /**
     * @return true if the dialogue should dismiss
     */
    abstract fun onOkClicked(input: String): Boolean
}
