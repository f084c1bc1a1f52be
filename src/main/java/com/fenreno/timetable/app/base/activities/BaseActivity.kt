/*
 * Adds tagged debug logging to MasterActivity, dumps of the saved state and launch extras, toasts,
 * and static helpers that tint toolbar icons. The dumps run before super.onCreate, so they appear
 * in the log ahead of MasterActivity's injection and its own onCreate line.
 */
package com.fenreno.timetable.app.base.activities

import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.fenreno.utils.dumpBundle
import timber.log.Timber

abstract class BaseActivity : MasterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        Timber.tag(tag)
        Timber.v("onCreate")
        savedInstanceState?.let { b ->
            b.dumpBundle {
                Timber.d("$tag: STATE-DUMP: $it")
            }
        }
        intent?.extras?.let { b ->
            b.dumpBundle {
                Timber.d("$tag: EXTRA-DUMP: $it")
            }
        }
        super.onCreate(savedInstanceState)
    }

    public override fun debugLog(message: String) {
        @Suppress("DEPRECATION")
        Timber.tag(tag).d(message)
    }

    /**
     * Resolves the string resource and shows it as a long toast; this is the only toast overload
     * that subclasses can call.
     */
    protected fun toast(@StringRes stringResource: Int) {
        toast(getString(stringResource))
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    companion object {
        fun setNavIconColor(color: Int, toolbar: Toolbar) {
            toolbar.navigationIcon?.let {
                // mutate() gives this icon its own drawable state, so the colour filter does not
                // spread to other users of the same drawable.
                val drawable = it.mutate()
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                toolbar.navigationIcon = drawable
            }
        }

        fun setOverflowColor(color: Int, toolbar: Toolbar) {
            toolbar.overflowIcon?.let {
                val drawable = it.mutate()
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                toolbar.overflowIcon = drawable
            }
        }
    }
}
