package com.fenreno.timetable.app.components

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * An extension method to add a [TextWatcher.afterTextChanged] listener with a lambda.
 *
 * @param changedFun a function which is called after the text changed
 * @see EditText.addTextChangedListener
 */
fun EditText.afterTextChanged(changedFun: (String) -> Unit) {
    // Only the text after a change is needed, so the lambda gets it as a String.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            changedFun(editable.toString())
        }

        // The other two TextWatcher callbacks have to be implemented but are left empty.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
