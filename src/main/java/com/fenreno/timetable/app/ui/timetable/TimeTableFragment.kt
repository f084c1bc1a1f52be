/*
 * Shows one week of a timetable in a schedule view and turns taps, long presses and menu choices
 * into navigation or data changes. The view model supplies the timetable, the shown date and a
 * flow of that week's lessons. onResume collects the lessons into the view and onPause cancels
 * that collection. Moving to another week never changes the current screen: it navigates with
 * actionScheduleFragmentSelf, passing the timetable id and an epoch day. Lessons are looked up
 * again through lessonManager by event id before any action on them.
 */
package com.fenreno.timetable.app.ui.timetable

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController

import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.screenshot.ScreenshotCamera
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.services.lesson.WeekService
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.ui.settings.AppSettings
import com.fenreno.timetable.databinding.FragmentScheduleBinding
import com.fenreno.timetable.misc.FileHelper
import com.fenreno.timetable.misc.IntentHelper
import com.fenreno.timetable.misc.analytics.Reporter

import de.fenreno.weekview.view.EventView

import java.time.temporal.WeekFields

import java.io.File
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import timber.log.Timber

class TimeTableFragment : BaseFragment("TimeTableFragment") {
    /**
     * The injected fields stay unset until onCreate calls inject, so no code may read them before
     * that.
     */
    @Inject
    internal lateinit var reporter: Reporter

    @Inject
    internal lateinit var appService: AppService

    @Inject
    internal lateinit var weekService: WeekService

    @Inject
    internal lateinit var appSettings: AppSettings

    @Inject
    internal lateinit var lessonManager: RoomLessonManager

    /**
     * Source of timetableFlow, the shown date and getWeekData, which the title, subtitle, week
     * list and week navigation all read.
     */
    private val viewModel by viewModels<TimeTableFragmentViewModel>()

    /**
     * Set in onCreateView; any lifecycle code that reads it earlier throws because it is lateinit.
     */
    internal lateinit var binding: FragmentScheduleBinding

    /** Collects the week while it is shown; each resume starts a new one, so it ends when the week is left. */
    private var weekJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields are already set when the base
        // class's onCreate runs.
        StundenplanApplication.component.inject(this)
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called and the week, settings and
        // screenshot items do not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fabAddLesson.setOnClickListener {
            Timber.d("Add lesson fab clicked")
            // Passes id 0 with copy false; edit passes the lesson id with false and copy passes
            // the lesson id with true.
            val directions = TimeTableFragmentDirections.actionTimetableFragmentToLessonEditFragment(0, false)
            findNavController().navigate(directions)
        }

        // Suspends until the first non-null timetable arrives, so the title and subtitle are set
        // only once it has loaded.
        launch(Dispatchers.Main) {
            val actionBar = (activity as HomeActivity).supportActionBar
            actionBar?.title = viewModel.timetableFlow.filterNotNull().first().name
            updateSubTitle()
        }

        val transitionName = getString(R.string.transition_element_subject_detail)
        // Shared-element transition names exist only from API 21, so older devices navigate
        // without the transition.
        if (Build.VERSION.SDK_INT >= 21) {
            binding.scheduleView.setEventTransitionName(transitionName)
        }
        binding.scheduleView.setEventClickListener { lessonView: EventView ->
            launch(Dispatchers.Main) {
                // The event only carries an id, so the lesson is loaded to get its subject id for
                // the detail screen.
                val lesson = lessonManager.get(lessonView.event.id)
                val directions = TimeTableFragmentDirections.actionTimetableFragmentToSubjectDetailFragment(lesson.subjectId)
                val extras = FragmentNavigatorExtras(lessonView to transitionName)
                findNavController().navigate(directions, extras)
            }
        }
        // A long press on the schedule view now reaches onCreateContextMenu and
        // onContextItemSelected.
        registerForContextMenu(binding.scheduleView)
    }

    override fun onResume() {
        super.onResume()
        // The event config is applied before the first lessons arrive. collectLatest drops work
        // for an older emission when a newer one comes, and each emission clears the view before
        // adding, so events never pile up.
        weekJob = launch(Dispatchers.Main) {
            binding.scheduleView.setEventConfig(appSettings.timeTableConfig)
            viewModel.getWeekData().collectLatest { lessons ->
                with(binding.scheduleView) {
                    removeAllEvents()
                    addEvents(lessons)
                }
            }
        }
    }

    override fun onPause() {
        // Cancelled before super.onPause so no lessons are pushed into the view while paused;
        // onResume starts a fresh job.
        weekJob?.cancel()
        super.onPause()
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        menu.setHeaderTitle(R.string.context_list_headline)
        activity?.menuInflater?.inflate(R.menu.add_contextmenu, menu)
        super.onCreateContextMenu(menu, v, menuInfo)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Cancel reports the item as not handled; every other id returns true even though the work
        // runs later in a coroutine.
        if (itemId == R.id.opt_cancel) {
            return false
        } else {
            // menuInfo is read here, before launching, and only its first component, the event, is
            // kept.
            val (event) = item.menuInfo as EventView.LessonViewContextInfo
            launch(Dispatchers.Main) {
                val lesson = lessonManager.fetchPlus(event.id)
                Timber.d("Lesson %s with id %d selected", lesson.name, lesson.id)
                when (itemId) {
                    R.id.opt_edit -> edit(lesson)
                    R.id.opt_new -> startCopy(lesson)
                    R.id.opt_delete -> delete(lesson)
                    R.id.opt_subject_info -> startSubjectDetails(lesson)
                    else -> activity?.recreate()
                }
            }
        }
        return true
    }

    /**
     * Update the subtitle with the calendar week nr and, if enabled, the A/B week
     */
    private fun updateSubTitle() {
        // Week numbering depends on the default locale: for example, US weeks start on Sunday and
        // German weeks on Monday, so a date near the year's end can get a different week number.
        val weekFields = WeekFields.of(Locale.getDefault())
        val weekOfYear = viewModel.date.get(weekFields.weekOfWeekBasedYear())
        (requireActivity() as HomeActivity).supportActionBar?.let {
            val subtitle = if (weekService.isABWeekEnabled) {
                val n = weekService.getWeekForDate(viewModel.date)
                // Throws IllegalArgumentException when A/B weeks are enabled but no week is found
                // for the date.
                require(n != null)
                getString(R.string.calendarweek_x_s, weekOfYear, n.toString())
            } else {
                getString(R.string.calendarweek_x, weekOfYear)
            }
            it.subtitle = subtitle
        }
    }

    private fun startSubjectDetails(lesson: Lesson) {
        val destination = TimeTableFragmentDirections.actionTimetableFragmentToSubjectDetailFragment(lesson.subject.id)
        findNavController().navigate(destination)
    }

    private fun startCopy(lesson: Lesson) {
        val destination = TimeTableFragmentDirections.actionTimetableFragmentToLessonEditFragment(lesson.id, true)
        findNavController().navigate(destination)
    }

    private fun edit(lesson: Lesson) {
        val destination = TimeTableFragmentDirections.actionTimetableFragmentToLessonEditFragment(lesson.id, false)
        findNavController().navigate(destination)
    }

    /**
     * The activity is recreated after the delete, so the week is rebuilt without the removed
     * lesson.
     */
    private suspend fun delete(lesson: Lesson) {
        Timber.d("Delete lesson " + lesson.name)
        lessonManager.delete(lesson)
        activity?.recreate()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The next-week item is shown in the action bar when there is room; the others go to the
        // overflow menu.
        menu.add(1, MENU_OPTION_NEXT, 0, R.string.next_week)
            .setIcon(R.drawable.ic_baseline_navigate_next_24)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menu.add(Menu.NONE, M_TIMETABLE_SETTINGS, Menu.NONE, R.string.schedule_configuration)
            .setIcon(android.R.drawable.ic_menu_preferences)
        if (weekService.isABWeekEnabled) {
            menu.add(Menu.NONE, MENU_CHANGE_WEEK, Menu.NONE, R.string.button_switch_week)
                .setIcon(R.drawable.ic_menu_rotate)
        }
        // This item only controls visibility; captureTimetable checks the plus version again and
        // may open the plus info screen instead.
        if (appService.getFeatures().screenShotEnabled || appService.isPastTrial()) {
            menu.add(Menu.NONE, M_TIMETABLE_SCREENSHOT, Menu.NONE, R.string.screenshot)
                .setIcon(android.R.drawable.ic_menu_camera)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Always returns false, even for ids handled here.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            M_TIMETABLE_SETTINGS -> {
                findNavController().navigate(TimeTableFragmentDirections.actionScheduleFragmentToTimetablePreferences())
            }

            // The week setting is switched first and then the same date is opened again, so the
            // new screen reads the switched A/B week.
            MENU_CHANGE_WEEK -> launch(Dispatchers.Main) {
                weekService.switchToNextWeek()
                val timetable = viewModel.timetableFlow.first()!!
                findNavController().navigate(TimeTableFragmentDirections.actionScheduleFragmentSelf(timetable.id, viewModel.date.toEpochDay()))
            }

            M_TIMETABLE_SCREENSHOT -> {
                captureTimetable()
            }

            MENU_OPTION_NEXT -> launch(Dispatchers.Main) {
                val timetable = viewModel.timetableFlow.first()!!
                // The date moves forward seven days; for example, epoch day 100 becomes 107.
                findNavController().navigate(TimeTableFragmentDirections.actionScheduleFragmentSelf(timetable.id, viewModel.date.plusWeeks(1).toEpochDay()))
            }

            else -> Timber.w("Unknown option: " + item.itemId)
        }
        return false
    }

    private fun captureTimetable() {
        reporter.reportScreenshotRequested()
        // Only the plus version takes screenshots; other users are sent to the plus info screen.
        if (appService.isPlusVersion()) {
            val timetableScreenshotCamera = ScreenshotCamera(appSettings)
            launch(Dispatchers.Main) {
                val timetable = viewModel.timetableFlow.filterNotNull().first()
                // onTaken receives the saved file, which the success dialog then offers to open or
                // share.
                timetableScreenshotCamera.take(
                    scheduleView = binding.scheduleView,
                    name = timetable.name!!,
                    onTaken = { showScreenShotSuccessDialog(it) }
                )
            }
        } else {
            findNavController().navigate(R.id.action_timetableFragment_to_plusInfoFragment)
        }
    }

    /**
     * Back and outside taps cannot close the dialog; only its open and share buttons dismiss it.
     */
    fun showScreenShotSuccessDialog(path: File) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.screenshot_created_success_title))
        builder.setMessage(getString(R.string.screenshot_successfully_saved, path.path))
        builder.setCancelable(false)
        builder.setNeutralButton(R.string.open) { _: DialogInterface?, _: Int -> FileHelper.open(path, requireActivity()) }
        builder.setPositiveButton(R.string.share) { _: DialogInterface?, _: Int -> IntentHelper.share(path, requireActivity()) }
        builder.show()
    }

    /**
     * These ids are unique within the options menu, so onOptionsItemSelected can tell the items
     * apart with a single when.
     */
    companion object {
        // additional menu options
        private const val M_TIMETABLE_SETTINGS = 1
        private const val MENU_CHANGE_WEEK = 2
        private const val M_TIMETABLE_SCREENSHOT = 3
        private const val MENU_OPTION_NEXT = 4
    }
}
