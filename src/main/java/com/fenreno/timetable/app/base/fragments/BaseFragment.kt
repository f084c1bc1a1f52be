/*
 * Gives fragments a shared base that logs lifecycle callbacks under a per-subclass tag and
 * provides a coroutine scope tied to the fragment's life. It also offers toast, snackbar,
 * offline-dialog and action-bar helpers. Coroutines run on the default dispatcher under one job
 * that onDestroy cancels, and failures go to the crash-reporting handler.
 */
package com.fenreno.timetable.app.base.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.misc.logging.CrashReportingTree
import com.fenreno.utils.dumpBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment(val logTag: String) : Fragment(), CoroutineScope {
    /**
     * Made on first use and shared by every context built below, so cancelling it stops all
     * coroutines this fragment launched.
     */
    private val job: Job by lazy { Job() }

    /**
     * Built anew on each access but always around the same job; work runs off the main thread, so
     * UI changes must switch dispatchers.
     */
    override val coroutineContext: CoroutineContext get() {
        return Dispatchers.Default
            .plus(job)
            .plus(CrashReportingTree.timberExceptionHandler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A Timber tag holds only for the next log call, so each override sets it again right
        // before logging.
        Timber.tag(logTag)
        Timber.v("onCreate")
        // A saved bundle exists only when the fragment is being recreated; on first creation
        // nothing is dumped.
        savedInstanceState?.dumpBundle { Timber.d(it) }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.tag(logTag)
        Timber.v("onCreateView")
        savedInstanceState?.dumpBundle { Timber.d(it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        Timber.tag(logTag)
        Timber.v("onResume")
        super.onResume()
    }

    override fun onStop() {
        Timber.tag(logTag)
        Timber.v("onStop()")
        super.onStop()
    }

    override fun onDestroy() {
        // Launches in this scope after this point start already cancelled.
        job.cancel()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag(logTag)
        // Logs only whether an Intent came back; its extras, if any, are dumped next.
        Timber.d("onActivityResult(%d, %d, %s)", requestCode, resultCode, data != null)
        data?.extras?.dumpBundle { Timber.d(it) }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.tag(logTag)
        Timber.v("onSavedInstanceState")
        super.onSaveInstanceState(outState)
    }

    protected fun toast(@StringRes stringResource: Int) {
        val string = getString(stringResource)
        toast(string)
    }

    protected fun toast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    protected open fun showSnack(message: String) {
        // requireActivity throws if the fragment is detached; a host without this view id yields
        // null.
        val layout = requireActivity().findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        if (layout != null) {
            val snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_LONG)
            snackbar.show()
        } else {
            // The exception is never thrown, only passed to Timber so the missing layout is
            // reported with a stack trace; no snack appears.
            val e = NullPointerException(javaClass.simpleName + " has no CoordinatorLayout")
            Timber.e(e, "CoordinatorLayout not found!")
        }
    }


    protected open fun showSnack(@StringRes stringResource: Int) {
        val layout = requireActivity().findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        if (layout != null) {
            val snackbar = Snackbar.make(layout, stringResource, Snackbar.LENGTH_LONG)
            snackbar.show()
        } else {
            val e = NullPointerException(javaClass.simpleName+ " has no CoordinatorLayout")
            Timber.e(e, "CoordinatorLayout not found for showing a snack!")
        }
    }



    fun showOfflineDialog() {
        Timber.d("showing offline dialog")
        AlertDialog.Builder(context)
            .setTitle(R.string.offline)
            .show()
    }

    val supportActionbar: ActionBar
        get() {
            // Any host that is not a BaseActivity, or no host at all, makes this throw; a missing
            // support action bar fails the non-null assertion.
            if (activity !is BaseActivity) throw IllegalStateException("support acitonbar not available")

            return (activity as BaseActivity).supportActionBar!!
        }
}
