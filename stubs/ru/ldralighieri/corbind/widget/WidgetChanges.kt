// Stand-in for the two corbind (ru.ldralighieri.corbind:corbind) flows the app collects. The registry serves corbind only
// as 1.12.0, compiled for Java 21, which the Java 17 runtime here cannot load. Like the library, each flow emits the
// widget's current value first, then every change, and removes its listener when the collector stops.
package ru.ldralighieri.corbind.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import android.widget.TextView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun TextView.textChanges(): Flow<CharSequence> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            trySend(s)
        }
        override fun afterTextChanged(s: Editable) = Unit
    }
    trySend(text)
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

fun CompoundButton.checkedChanges(): Flow<Boolean> = callbackFlow {
    trySend(isChecked)
    setOnCheckedChangeListener { _, checked -> trySend(checked) }
    awaitClose { setOnCheckedChangeListener(null) }
}
