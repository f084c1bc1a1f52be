package com.fenreno.timetable.entity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenreno.timetable.AppTestBase
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.PickEntityActivity
import com.google.android.material.navigation.NavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the subjects, exams and tasks tests share: finding, tapping and following what the screens show. */
abstract class EntityTestBase : AppTestBase() {

    /** The first shown view (a TextView) whose text is [text], under [root]. */
    fun textView(root: View, text: String): TextView? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** [root] and every view under it. */
    fun allViews(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()

    /** The clickable view that shows [text] (a row, a tile, a button), once it is on the screen of [activity]. */
    fun target(activity: Activity, text: String): View {
        idleUntil(message = "\"$text\" on the screen") { textView(activity.window.decorView, text) != null }
        var view: View = textView(activity.window.decorView, text)!!
        while (!view.isClickable && !view.isLongClickable && view.parent is View) view = view.parent as View
        return view
    }

    fun tap(activity: Activity, text: String) {
        target(activity, text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun longTap(activity: Activity, text: String) {
        target(activity, text).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses [button] (DialogInterface.BUTTON_*) of the alert dialog shown last; its handler runs on the looper. */
    fun press(button: Int) {
        idleUntil(message = "a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val view = if (dialog is android.app.AlertDialog) dialog.getButton(button) else (dialog as androidx.appcompat.app.AlertDialog).getButton(button)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Chooses item [index] of the list dialog shown last. */
    fun choose(index: Int) {
        idleUntil(message = "a list dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val list = if (dialog is android.app.AlertDialog) dialog.listView else (dialog as androidx.appcompat.app.AlertDialog).listView
        list.performItemClick(list.getChildAt(index), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The drawer item [id] of the home screen. */
    fun drawer(home: Activity, id: Int) {
        home.findViewById<NavigationView>(R.id.home_nav).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The fragment the nav host of [activity] shows now. */
    fun shownFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** Waits until the nav host of [activity] shows a [T] and returns it. */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        idleUntil(message = "${T::class.simpleName} to show") { shownFragment(activity) is T && shownFragment(activity)!!.view != null }
        return shownFragment(activity) as T
    }

    /** Clicks [button] of [activity], picks the row [row] from the list it opens and hands the result back. */
    fun pick(activity: Activity, button: Int, row: String) {
        activity.findViewById<View>(button).performClick()
        val picker = follow(activity, PickEntityActivity::class.java)
        tap(picker, row)
        shadowOf(activity).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity [activity] started last, launched. */
    fun <T : Activity> follow(activity: Activity, type: Class<T>): T {
        idleUntil(message = "${type.simpleName} to start") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(activity).nextStartedActivity
        check(intent.component?.className == type.name) { "started $intent" }
        return launch(Robolectric.buildActivity(type, intent))
    }
}
