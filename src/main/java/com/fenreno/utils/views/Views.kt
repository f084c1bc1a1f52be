package com.fenreno.utils.views

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Runs [action] when the keyboard's done action or the enter key is used in this field.
 */
fun EditText.doOnDone(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        val done = actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (done) {
            action()
        }
        done
    }
}

/**
 * Clicks this view only if it is enabled and has a click listener; true if a listener ran.
 */
fun View.performCheckedClick(): Boolean = isEnabled && hasOnClickListeners() && performClick()
