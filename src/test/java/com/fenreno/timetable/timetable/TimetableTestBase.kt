package com.fenreno.timetable.timetable

import android.app.Activity
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.ui.timetable.TimeTableFragment
import de.fenreno.weekview.view.EventView
import de.fenreno.weekview.view.WeekView
import android.content.Intent
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenreno.color.models.HEXColor
import com.fenreno.database.entity.LocalDateValidity
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.AppTestBase
import com.fenreno.timetable.R
import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekDay
import com.google.android.material.navigation.NavigationView
import java.time.DayOfWeek
import java.time.LocalTime
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.reflector.Accessor
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** The timetable area's tests: the app as AppTestBase starts it, with the data and taps they share. */
@Config(shadows = [TimetableTestBase.UnboundMessenger::class])
abstract class TimetableTestBase : AppTestBase() {

    val subjects get() = provided<RoomSubjectManager>("roomSubjectManagerProvider")
    val lessons get() = provided<RoomLessonManager>("roomLessonManagerProvider")
    val timetables get() = provided<RoomTimetableManager>("roomTimetableManagerProvider")

    fun subject(name: String, short: String = name.take(2)): RoomSubject = io { subjects.create(name, short, HEXColor("#3F51B5")) }

    /** A lesson of the active timetable, made through the lesson manager as lesson editing does. */
    fun lesson(subject: RoomSubject, day: DayOfWeek, start: String, end: String, weeks: WeekConfig? = null, validity: LocalDateValidity? = null): Long = io {
        lessons.create(timetables.getActiveTimeTable(), subject, null, null, null, WeekDay.toWeekDay(day), weeks,
            LocalTime.parse(start), LocalTime.parse(end), validity, null)
    }

    /** The first shown TextView under [root] whose text is [text]. */
    fun textView(root: View, text: String): TextView? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) textView(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The view [id] of [activity], once it is shown. */
    fun <T : View> view(activity: Activity, id: Int): T {
        idleUntil(message = "view ${app.resources.getResourceEntryName(id)}") { activity.findViewById<View>(id)?.isShown == true }
        return activity.findViewById(id)
    }

    /** The clickable view that shows [text] on the screen of [activity], once it is there. */
    fun target(activity: Activity, text: String): View {
        idleUntil(message = "\"$text\" on the screen") { textView(activity.window.decorView, text) != null }
        var view: View = textView(activity.window.decorView, text)!!
        while (!view.isClickable && !view.isLongClickable && view.parent is View) view = view.parent as View
        return view
    }

    fun tap(activity: Activity, text: String) = tap(target(activity, text))

    fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun longTap(activity: Activity, text: String) {
        target(activity, text).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses [button] (DialogInterface.BUTTON_*) of the dialog shown last. */
    fun press(button: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        val view = if (dialog is android.app.AlertDialog) dialog.getButton(button) else (dialog as androidx.appcompat.app.AlertDialog).getButton(button)
        tap(view)
    }

    /** Types [text] into the name field of the dialog shown last and presses OK. */
    fun enterName(text: String) {
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText(text)
        press(DialogInterface.BUTTON_POSITIVE)
    }

    fun drawer(home: Activity, id: Int) {
        home.findViewById<NavigationView>(R.id.home_nav).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun menu(activity: Activity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun shownFragment(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** Waits until the nav host of [activity] shows a [T] with its view, and returns it. */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        idleUntil(message = "${T::class.simpleName} to show") { (shownFragment(activity) as? T)?.view != null }
        return shownFragment(activity) as T
    }

    /** Opens the activity [caller] started for a result, runs [action] on it and hands its result back to [caller]. */
    fun <T : Activity> pick(caller: Activity, type: Class<T>, action: (T) -> Unit) {
        idleUntil(message = "${type.simpleName} to start") { shadowOf(caller).peekNextStartedActivityForResult() != null }
        val request = shadowOf(caller).nextStartedActivityForResult.intent
        check(request.component?.className == type.name) { "started $request" }
        val picker = launch(Robolectric.buildActivity(type, request))
        action(picker)
        idleUntil(message = "${type.simpleName} to finish") { picker.isFinishing }
        shadowOf(caller).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the home menu's "Timetable" tile. */
    fun openTimetable(home: HomeActivity) {
        idleUntil(message = "the home menu") { home.findViewById<View>(R.id.frame_timetable)?.isShown == true }
        tap(home.findViewById<View>(R.id.frame_timetable))
    }

    fun grid(home: HomeActivity): WeekView {
        val fragment = shown<TimeTableFragment>(home)
        val grid = fragment.requireView().findViewById<WeekView>(R.id.schedule_view)
        idleUntil(message = "the lessons in the grid") { events(grid).isNotEmpty() && grid.width > 0 && !grid.isLayoutRequested }
        return grid
    }

    fun events(grid: WeekView) = (0 until grid.childCount).map { grid.getChildAt(it) }.filterIsInstance<EventView>()

    /** Long-presses [view] and picks [title] from the context menu it opens. */
    fun contextMenu(view: EventView, title: String) {
        view.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric connects a bound service with a null binder, so Firebase Sessions' Messenger has no target, and
     * the NullPointerException of its first send ends the JVM through Crashlytics' handler. Messages to no target drop.
     */
    @Implements(Messenger::class)
    class UnboundMessenger {
        @RealObject lateinit var messenger: Messenger

        @Implementation
        fun send(message: Message) {
            val real = reflector(MessengerReflector::class.java, messenger)
            if (real.target != null) real.send(message)
        }
    }

    @ForType(Messenger::class)
    interface MessengerReflector {
        @get:Accessor("mTarget") val target: Any?
        @Direct fun send(message: Message)
    }
}
