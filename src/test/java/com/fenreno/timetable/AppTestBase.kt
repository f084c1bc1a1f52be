package com.fenreno.timetable

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import cloudserver.CloudServer
import com.fenreno.database.room.StundenplanDatabase
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.StartScreenActivity
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import de.fenreno.cloudapi.core.SpringBackendServiceGenerator
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The app as a user starts it, on a tall screen (so lists show all their rows), with the cloud server replacement on a free local port. */
@RunWith(AppRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
abstract class AppTestBase {
    val app = RuntimeEnvironment.getApplication()
    lateinit var server: CloudServer
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        server = CloudServer(0).start()
        System.setProperty(SpringBackendServiceGenerator.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun stopServer() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
        // WorkManager's task thread would outlive the test: it finishes its tasks before Robolectric closes WorkManager's
        // database, and drops what the app's late workers hand it afterwards.
        ((WorkManager.getInstance(app) as WorkManagerImpl).configuration.taskExecutor as ThreadPoolExecutor).run {
            rejectedExecutionHandler = ThreadPoolExecutor.DiscardPolicy()
            shutdown()
            awaitTermination(5, TimeUnit.SECONDS)
        }
        System.clearProperty(SpringBackendServiceGenerator.BASE_URL_PROPERTY)
    }

    /** Runs the main looper (and waits for background work) until [condition] holds, or fails after [timeoutMs]. */
    fun idleUntil(timeoutMs: Long = 10_000, message: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $message" }
            Thread.sleep(20)
        }
    }

    /** Runs [block] off the main thread (Room refuses it) while the main looper keeps running. */
    fun <T> io(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        idleUntil(message = "background work") { result.isCompleted }
        @OptIn(ExperimentalCoroutinesApi::class)
        return result.getCompleted()
    }

    fun <T : Activity> launch(controller: ActivityController<T>): T {
        controllers += controller
        return controller.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The launcher activity, followed to the activity it starts, HomeActivity. */
    fun startApp(): HomeActivity {
        val start = launch(Robolectric.buildActivity(StartScreenActivity::class.java))
        idleUntil(message = "the start screen to open the home screen") { shadowOf(start).peekNextStartedActivity() != null }
        val intent = shadowOf(start).nextStartedActivity
        check(intent.component?.className == HomeActivity::class.java.name) { "started $intent" }
        return launch(Robolectric.buildActivity(HomeActivity::class.java, intent))
    }

    /** The program's own instance from the Dagger component's provider field [field], e.g. "roomDatabaseProvider". */
    fun <T> provided(field: String): T {
        val component = StundenplanApplication.component
        val provider = component.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(component)
        @Suppress("UNCHECKED_CAST")
        return (provider as Provider<T>).get()
    }

    val database: StundenplanDatabase get() = provided("roomDatabaseProvider")

    /** The first shown TextView (buttons included) whose text is [text]. */
    fun findText(root: View, text: String): TextView? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Waits for [text] on the screen and clicks it, or the clickable view that holds it (a tile, a row). */
    fun clickText(activity: Activity, text: String) {
        idleUntil(message = "\"$text\" on the screen") { findText(activity.window.decorView, text) != null }
        var view: View = findText(activity.window.decorView, text)!!
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Texts of the views that are shown, once they stop changing. */
    fun stableTexts(activity: Activity): List<String> {
        var last = screenTexts(activity)
        var stableSince = System.currentTimeMillis()
        idleUntil(message = "the screen to settle") {
            val now = screenTexts(activity)
            if (now != last) { last = now; stableSince = System.currentTimeMillis() }
            System.currentTimeMillis() - stableSince > 700
        }
        return last
    }

    /** Texts of the views that are shown, in layout order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun screenTexts(activity: Activity): List<String> = texts(activity.window.decorView)
}
