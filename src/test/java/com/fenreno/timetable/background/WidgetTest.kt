package com.fenreno.timetable.background

import android.app.Activity
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider.AppwidgetProviderDashBoard
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider.AppwidgetProviderLessons
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider.AppwidgetProviderNow
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider.AppwidgetProviderOld
import com.fenreno.timetable.app.ui.appwidget.provider.StundenplanAppwidgetProvider.AppwidgetProviderTasks
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetConfiguration
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetSetupActivity
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetStorage
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Home-screen widgets of the free version: set-up, the now and retro widgets, the Plus ones' free branch, the update job. */
@Config(shadows = [HomeScreen::class])
class WidgetTest : BackgroundTestBase() {

    /** Job 42 and 44: the now widget is set up dark and transparent, stored, then shows the lesson running and the next. */
    @Test
    fun aNowWidgetIsSetUpAndShowsTheCurrentAndNextLesson() {
        lesson("Mathe", -10, 35)
        lesson("Physik", 45, 90)
        val (id, setup) = addWidget(AppwidgetProviderNow::class.java)
        setup.findViewById<View>(R.id.checkDark).performClick()
        setup.findViewById<View>(R.id.checkTransparent).performClick()
        confirm(setup)

        assertEquals(Activity.RESULT_OK to id, shadowOf(setup).resultCode to shadowOf(setup).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        val config = io { provided<WidgetStorage>("widgetStorageProvider").loadConfig(id) }!!
        assertEquals(WidgetConfiguration.DarkTransparent::class to io { timetables.getActiveTimeTable() }.id, config::class to config.timetable.id)
        val texts = visibleTexts(widget(id))
        assertEquals("Mathe", texts.first())
        assertTrue(texts.toString(), texts.last().startsWith(app.getString(R.string.next__lesson, "")) && texts.last().endsWith("Physik"))
        // while a widget is there, the update job enqueues its next run, every two minutes by default
        idleUntilDue { uniqueWork(UPDATE_WORK).any { it.state == WorkInfo.State.ENQUEUED } }
        assertEquals(120_000L, uniqueWork(UPDATE_WORK).single { it.state == WorkInfo.State.ENQUEUED }.initialDelayMillis)
    }

    /** Job 42 opened without a widget id (the host always gives one): the set-up says "retry" and cancels. */
    @Test
    fun theSetUpWithoutAWidgetIdCancels() {
        val setup = launch(Robolectric.buildActivity(WidgetSetupActivity::class.java, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)))
        assertEquals(true to Activity.RESULT_CANCELED, setup.isFinishing to shadowOf(setup).resultCode)
        assertEquals(app.getString(R.string.retry), ShadowToast.getTextOfLatestToast())
    }

    /** Job 44: without a lesson running the now widget names the next; on a holiday, the holiday. */
    @Test
    fun theNowWidgetShowsTheNextLessonOrTheHoliday() {
        lesson("Physik", 45, 90)
        val (id, setup) = addWidget(AppwidgetProviderNow::class.java)
        confirm(setup)
        assertEquals(app.getString(R.string.next__lesson, "Physik"), visibleTexts(widget(id)).first())

        io { provided<RoomHolidayManager>("roomHolidayManagerProvider").create(name = "Sommerferien", fromDate = LocalDate.now(), toDate = LocalDate.now().plusDays(40)) }
        hostUpdates(AppwidgetProviderNow::class.java, id)
        idleUntilDue(message = "the holiday on the widget") { visibleTexts(widget(id)).first() == "Sommerferien" }
    }

    /** Job 47: the retro widget, set up dark in its dialog, lists today's coming lessons, after the last one tomorrow's. */
    @Test
    fun theRetroWidgetListsTodaysLessonsThenTomorrows() {
        lesson("Physik", 45, 90)
        lesson("Chemie", -60, -15, LocalDate.now().plusDays(1))
        val (id, setup) = addWidget(AppwidgetProviderOld::class.java)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idleUntil { setup.isFinishing }
        assertTrue(io { provided<WidgetStorage>("widgetStorageProvider").loadConfig(id) } is WidgetConfiguration.Dark)
        val line = { widget(id).findViewById<TextView>(R.id.widget_line1).text.toString() }
        assertTrue(line(), line().contains("Physik") && !line().contains("Chemie"))

        clock.pass(120)
        hostUpdates(AppwidgetProviderOld::class.java, id)
        idleUntilDue(message = "tomorrow's lessons") { line().contains(app.getString(R.string.tomorrow)) }
        assertTrue(line(), line().contains("Chemie") && !line().contains("Physik"))
    }

    /** Jobs 43, 45, 46 without Plus: the lessons, dashboard and tasks widgets show the Plus message instead of lists. */
    @Test
    fun withoutPlusTheListWidgetsShowThePlusMessage() {
        lesson("Physik", 45, 90)
        val ids = listOf(AppwidgetProviderLessons::class.java, AppwidgetProviderDashBoard::class.java, AppwidgetProviderTasks::class.java).map {
            addWidget(it).also { (_, setup) -> confirm(setup) }.first
        }
        for (id in ids) assertEquals(app.getString(R.string.message_plus_feature), widget(id).findViewById<TextView>(R.id.empty).text.toString())
    }

    /** The update job re-enqueues itself only while a widget is there: the start's run finds none and ends the chain. */
    @Test
    fun withoutWidgetsTheUpdateJobEnds() {
        startApp()
        idleUntilDue(message = "the update job") { workOf(WidgetUpdateJob::class.java).let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }
        assertTrue(uniqueWork(UPDATE_WORK).none { it.state == WorkInfo.State.ENQUEUED })
    }

    private companion object {
        const val UPDATE_WORK = "work.widget-update.one-time"
    }
}
