package com.fenreno.timetable.background

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.RemoteViewsAdapter
import android.widget.RemoteViewsService
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.fenreno.color.models.HEXColor
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTimetable
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.AppTestBase
import com.fenreno.timetable.R
import com.fenreno.timetable.app.services.app.AppServiceImpl
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.utilities.dateandtime.WeekDay
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.xmlpull.v1.XmlPullParser

/** Plus, for tests that run as the paid version: the package check of AppServiceImpl answers yes. */
@Implements(value = AppServiceImpl::class, isInAndroidSdk = false)
class PlusAppService {
    @Implementation
    fun isPlusVersion(): Boolean = true
}

/** The home screen applies widget views on its main thread, as a launcher does (Robolectric's applies them on the caller's). */
@Implements(AppWidgetManager::class)
class HomeScreen : ShadowAppWidgetManager() {
    @Implementation
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        Handler(Looper.getMainLooper()).post { super.updateAppWidget(appWidgetId, views) }
    }
}

/**
 * The device's clock as the app reads it (LocalTime.now() in the default time zone): the zone is set so that it is
 * between 11:00 and 12:00 now, and [pass] moves it on. Restored after the test.
 */
class DeviceClock : ExternalResource() {
    private val saved = TimeZone.getDefault()
    private var offsetMinutes = 0

    override fun before() {
        val hours = Math.floorMod(11 - LocalTime.now(ZoneOffset.UTC).hour, 24).let { if (it > 12) it - 24 else it }
        set(hours * 60)
    }

    override fun after() = TimeZone.setDefault(saved)

    /** As if [minutes] had passed. */
    fun pass(minutes: Int) = set(offsetMinutes + minutes)

    private fun set(minutes: Int) {
        offsetMinutes = minutes
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60)))
    }
}

/** The app as a user starts it, with lessons placed around the device's clock, WorkManager's work and the widget host. */
abstract class BackgroundTestBase : AppTestBase() {
    @get:Rule
    val clock = DeviceClock()


    /** Work still running or waiting ends with the test. */
    @After
    fun endWork() {
        workManager.cancelAllWork().result.get()
    }

    val workManager: WorkManager get() = WorkManager.getInstance(app)
    val appWidgetManager: AppWidgetManager get() = AppWidgetManager.getInstance(app)
    val timetables: RoomTimetableManager get() = provided("roomTimetableManagerProvider")

    /** A lesson of a new subject [name] in the active timetable, [from] to [to] minutes from now, on [day]. */
    fun lesson(name: String, from: Long, to: Long, day: LocalDate = LocalDate.now(), timetable: RoomTimetable? = null): Long = io {
        val subject = provided<RoomSubjectManager>("roomSubjectManagerProvider").create(name, name.take(2), HEXColor("#3F51B5"))
        val now = LocalTime.now()
        provided<RoomLessonManager>("roomLessonManagerProvider").create(timetable ?: timetables.getActiveTimeTable(), subject,
            null, null, null, WeekDay.toWeekDay(day.dayOfWeek), null, now.plusMinutes(from), now.plusMinutes(to), null, null)
    }

    fun uniqueWork(name: String): List<WorkInfo> = workManager.getWorkInfosForUniqueWork(name).get()

    fun workOf(worker: Class<*>): List<WorkInfo> = workManager.getWorkInfosByTag(worker.name).get()

    /**
     * Runs the main looper, its clock moving on, until [condition] holds: WorkManager posts work with an initial delay
     * to the main looper and starts it once that much real time has passed.
     */
    fun idleUntilDue(timeoutMs: Long = 20_000, message: String = "due work", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $message" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
    }

    /**
     * The home screen adds a widget of [provider]: binds a new id to the provider the manifest declares, asks it to
     * update and opens the configure activity its provider XML names. Returns the id and that activity.
     */
    fun addWidget(provider: Class<out AppWidgetProvider>): Pair<Int, Activity> {
        val component = ComponentName(app, provider)
        val receiver = app.packageManager.getReceiverInfo(component, PackageManager.GET_META_DATA)
        val xml = app.resources.getXml(receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        while (xml.next() != XmlPullParser.START_TAG) continue
        val info = AppWidgetProviderInfo().apply {
            this.provider = component
            configure = ComponentName(app.packageName, xml.getAttributeValue(ANDROID, "configure"))
        }
        val host = shadowOf(appWidgetManager)
        host.addInstalledProvider(info)
        val id = nextWidgetId++
        host.bindAppWidgetId(id, component)
        hostUpdates(provider, id)
        @Suppress("UNCHECKED_CAST")
        val configure = Class.forName(info.configure.className) as Class<Activity>
        val activity = launch(Robolectric.buildActivity(configure, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setComponent(info.configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)))
        return id to activity
    }

    private var nextWidgetId = 1

    /** The home screen asks the provider to update its widget [id]. */
    fun hostUpdates(provider: Class<out AppWidgetProvider>, id: Int) {
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, provider))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The widget [id] as the home screen shows it, once an update drew it. */
    fun widget(id: Int): View {
        idleUntilDue(message = "widget $id") { shadowOf(appWidgetManager).getViewFor(id) != null }
        return shadowOf(appWidgetManager).getViewFor(id)
    }

    /** Texts of the views of [root] that are visible, in layout order. */
    fun visibleTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * The rows of a widget's list as the home screen shows them: from the RemoteViewsService the list's adapter intent
     * names, each marked as a collection item as the service marks it for the host.
     */
    fun rows(list: ListView): List<View> {
        val intent = (list.adapter as RemoteViewsAdapter).remoteViewsServiceIntent
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.setupService(Class.forName(intent.component!!.className) as Class<RemoteViewsService>)
        val factory = service.onGetViewFactory(intent).apply { onCreate() }
        val rows = (0 until factory.count).map {
            factory.getViewAt(it).apply { addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD) }.apply(app, list)
        }
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = rows[position]
        }
        val size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        list.rootView.apply { measure(size, size) }.layout(0, 0, 2000, 2000)
        return rows
    }

    /** Taps [row] of the widget's [list]; returns the screen it opens on the home screen. */
    fun tap(list: ListView, row: View): NavBackStackEntry {
        list.performItemClick(row, list.indexOfChild(row), 0)
        return openStarted()
    }

    /** Taps [view] of a widget; returns the screen it opens on the home screen. */
    fun tap(view: View): NavBackStackEntry {
        check(view.performClick()) { "nothing happens on a tap" }
        return openStarted()
    }

    /** Once the widget set-up screen shows its timetable choice, [choose]s and taps OK. */
    fun confirm(setup: Activity, choose: (Spinner) -> Unit = {}) {
        val spinner = setup.findViewById<Spinner>(R.id.widget_timetablespinner)
        idleUntilDue(message = "the timetable choice") { spinner.selectedView != null }
        System.setProperty("robolectric.useRealSpinnerSelection", "true") // the selection as Android makes it, after a layout
        try {
            choose(spinner)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
        setup.findViewById<View>(R.id.widgetokconfig).performClick()
    }

    /** Taps [intent] (a notification's or widget's) and returns the screen it opens on the home screen. */
    fun open(intent: PendingIntent): NavBackStackEntry {
        intent.send()
        return openStarted()
    }

    private fun openStarted(): NavBackStackEntry {
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        check(started.component?.className == HomeActivity::class.java.name) { "started $started" }
        val home = launch(Robolectric.buildActivity(HomeActivity::class.java, started))
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.navController.currentBackStackEntry!!
    }

    companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
