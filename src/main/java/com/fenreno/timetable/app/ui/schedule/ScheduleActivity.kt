/*
 * Shows the active schedule in a fragment chosen from its view type and rebuilds it on every
 * onResume: reloadSchedule updates the title, disposes the old subscription and commits each
 * fragment from observeActiveFragment into R.id.container. The week field starts at today in
 * onCreate and is advanced by the switch-week menu item, which reloads with the new week. Menu
 * items use ids Menu.FIRST to Menu.FIRST + 2, and the screenshot item acts on the fragment stored
 * in fragment.
 */
package com.fenreno.timetable.app.ui.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenreno.database.room.BackupDao
import com.fenreno.database.room.ScheduleDao
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.components.screenshot.ScreenshotTaker
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditActivity
import com.fenreno.timetable.app.ui.PlusInfoActivity
import com.fenreno.timetable.app.ui.config.BackupLocation
import com.fenreno.timetable.app.ui.settings.activities.ScheduleSettingsActivity
import com.fenreno.utilities.dateandtime.Week
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.WeekFields

class ScheduleActivity : BaseActivity() {

    @Inject
    lateinit var scheduleManager: BackupDao
    @Inject
    lateinit var lessonManager: ScheduleDao
    @Inject
    lateinit var appSettings: BackupLocation
    private var scheduleSubscription: Disposable? = null
    /**
     * Set in onCreate and read by the title, the WeekFragment choice and the menu; lateinit, so
     * none of those may run before onCreate.
     */
    private lateinit var week: Week
    private var fragment: Fragment? = null
    /**
     * Evaluated once on first access; null when the intent has no extras, as with launch().
     */
    private val timetableId by lazy { intent.extras?.getLong("timetable_id") }

    private fun observeActiveFragment() = scheduleManager.getActiveSchedule()
            .b {
                when (it.viewType) {
                    WeekView -> WeekFragment().apply { switchWeek(week) }
                    ListView -> ScheduleList()
                    else -> ScheduleStack()
                }
            }
            .d { fragment = it }

    private fun startLessonEditor() {
        val intent: Intent? = Intent(applicationContext, LessonEditActivity::class.java)
        startActivity(intent)
    }

    private fun updateTitle() {
        // The week number comes from today's date read with the field g() returns for the default
        // locale, so it can differ between locales; with multiple weeks, week 12 fills
        // calendarweek_x_s with 12 and week.toString(), otherwise calendarweek_x with 12 only.
        val weekOfYear = WeekFields.of(Locale.getDefault()).g()
        val calendarWeek: Int = LocalDate.now().get(weekOfYear)
        supportActionBar?.a(
                if (week.isMultiWeek())
                    getString(com.fenreno.stundenplan.R.string.calendarweek_x_s, calendarWeek, week.toString())
                else getString(com.fenreno.stundenplan.R.string.calendarweek_x, calendarWeek))
    }

    private fun reloadSchedule() {
        updateTitle()

        // Disposing first keeps an earlier subscription from committing fragments into the same
        // container.
        scheduleSubscription?.dispose()
        scheduleSubscription = observeActiveFragment()
                .a(io.reactivex.a.b.b_2.a())
                .a({
                    supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.container, it)
                            .commit()
                }, { i.a.b_2.b(it) })
    }

    override fun recreateBackStack() {
        val upIntent = NavUtils.getParentActivityIntent(this)
        // Without a parent the activity just closes; for a new task or the task root a fresh stack
        // is built from upIntent; otherwise it navigates up in the current task.
        if (upIntent == null) {
            finish()
        } else if (NavUtils.shouldUpRecreateTask(this, upIntent)
                || isTaskRoot) {
            i.a.b_2.a("Recreate back stack")
            TaskStackBuilder.a(this).b(upIntent).a()
        } else {
            NavUtils.navigateUpTo(this, upIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StundenplanApplication.component().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(com.fenreno.stundenplan.R.layout.activity_with_fragment)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(com.fenreno.stundenplan.R.string.week_view)
        week = Week(weekSettings(), LocalDate.now())

        // The button is optional in the layout; when present it is shown and opens the lesson
        // editor.
        findViewById<FloatingActionButton?>(R.id.floating_action_button)?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener { startLessonEditor() }
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, Menu.FIRST, 0, com.fenreno.stundenplan.R.string.schedule_configuration)
                .setIcon(android.R.drawable.ic_menu_preferences)
        // week.isMultiWeek() is read when the menu is built, so this item reflects the week at
        // that moment.
        if (week.isMultiWeek())
            menu.add(0, Menu.FIRST + 1, 0, com.fenreno.stundenplan.R.string.button_switch_week)
                    .setIcon(com.fenreno.stundenplan.R.drawable.ic_menu_rotate)
        if (purchases().hasPlus() || purchases().isPlusPromoted())
            menu.add(0, Menu.FIRST + 2, 0, com.fenreno.stundenplan.R.string.screenshot)
                    .setIcon(android.R.drawable.ic_menu_camera)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The base result is ignored and the method always returns false; ids the base class
        // handles still reach the else branch.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            Menu.FIRST -> {
                val intent = Intent(applicationContext, ScheduleSettingsActivity::class.java)
                startActivity(intent)
                finish()
            }
            Menu.FIRST + 1 -> {
                // The new week is assigned before reloadSchedule so title and fragment use it, and
                // the toast shows its text.
                week = week.switchToNextWeek()
                reloadSchedule()
                Toast.makeText(applicationContext, getString(com.fenreno.stundenplan.R.string.week_switched_message, week), Toast.LENGTH_LONG).show()
            }
        // Screenshot
            Menu.FIRST + 2 -> {
                analytics().screenshotClicked()
                val currentFragment = fragment
                // Only a ScheduleFragment can be captured; with Plus its qa() goes to
                // ScreenshotTaker, while promoted users without Plus get PlusInfoActivity.
                if (currentFragment is ScheduleFragment) {
                    if (purchases().hasPlus()) {
                        ScreenshotTaker(this, appSettings).take(currentFragment.qa())
                    } else {
                        startActivity(Intent(applicationContext, PlusInfoActivity::class.java))

                    }
                } else {
                    val exc = Error("Requested screenshot of wrong fragmen: " + currentFragment)
                    i.a.b_2.b(exc)
                }
            }
            else -> i.a.b_2.e("Unknown option: " + item.itemId)
        }
        return false
    }

    override fun onPause() {
        scheduleSubscription?.dispose()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        reloadSchedule()
    }

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, ScheduleActivity::class.java))
        }
    }
}
