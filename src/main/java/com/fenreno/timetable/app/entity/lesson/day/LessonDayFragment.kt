/*
 * Displays one day's lessons, exams and tasks in a single-column RecyclerView. The day arrives as
 * an epoch-day argument, which is read once in onCreate. While the fragment is resumed, it follows
 * the active timetable. Each timetable emission is switched into LessonHelper's flow for that day,
 * and every resulting day is pushed to the Epoxy adapter. The collection is cancelled in onPause.
 * Click callbacks from the adapter navigate to exams, tasks or subject detail, or open an
 * edit/copy/delete menu for a lesson.
 */
package com.fenreno.timetable.app.entity.lesson.day

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.entity.lesson.day.listener.ExamClickListener
import com.fenreno.timetable.app.entity.lesson.day.listener.LessonClickListener
import com.fenreno.timetable.app.entity.lesson.day.listener.TaskClickListener
import com.fenreno.timetable.app.services.lesson.LessonHelper
import com.fenreno.timetable.app.services.lesson.WeekService
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import timber.log.Timber

/**
 * Shows the lessons, exams and tasks of a single day.
 */
class LessonDayFragment : BaseFragment("LessonDay"), LessonClickListener, ExamClickListener, TaskClickListener {

    @Inject
    lateinit var timetableManager: RoomTimetableManager

    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var lessonManager: RoomLessonManager

    @Inject
    lateinit var holidayManager: RoomHolidayManager

    @Inject
    lateinit var examManager: RoomExamManager

    @Inject
    lateinit var taskManager: RoomTaskManager

    @Inject
    lateinit var weekService: WeekService

    private lateinit var lessonHelper: LessonHelper

    private lateinit var lessonDayAdapter: LessonDayEpoxyAdapter

    private var date = LocalDate.now()

    /** Collects the day while it is shown; it maps lessons to their subject, so it ends when the day is left. */
    private var dayJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        StundenplanApplication.component.inject(this)
        super.onCreate(savedInstanceState)
        // The argument counts days since the epoch, so 0 is the epoch day itself and 1 is the day
        // after. If the argument is missing, the fragment falls back to today.
        date = LocalDate.ofEpochDay(requireArguments().getLong(EXTRA_EPOCH_DAYS, LocalDate.now().toEpochDay()))
        lessonHelper = LessonHelper(lessonManager, holidayManager, examManager, taskManager, weekService)
        // This fragment is passed three times, once each as the lesson, exam and task click
        // listener.
        lessonDayAdapter = LessonDayEpoxyAdapter(prefs, this, this, this, weekService)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.d("Creating lesson view for day %s", date)

        val rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false)

        val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerview)
        val dp = resources.getDimensionPixelOffset(R.dimen.recyclerview_padding)
        recyclerView.setPadding(dp, dp, dp, dp)

        recyclerView.adapter = lessonDayAdapter
        // A span count of 1 makes the grid behave as a plain vertical list.
        recyclerView.layoutManager = GridLayoutManager(activity, 1)

        return rootView
    }

    /**
     * Collection starts here and stops in onPause, so updates reach the adapter only while the
     * page is resumed, and each resume starts one fresh collector.
     */
    override fun onResume() {
        super.onResume()

        // Monitor for new timetable or updates to current timetable
        dayJob = launch(Dispatchers.Main) {
            // flatMapLatest drops the previous timetable's day flow as soon as a new timetable is
            // emitted. collectLatest then cancels an adapter update still in progress when a newer
            // day arrives.
            timetableManager.getActiveTimetableFlow()
                    .flatMapLatest {
                        // Now that the timetable is changed, monitor lessons
                        return@flatMapLatest lessonHelper.getDay(date, it)
                    }
                    .collectLatest { day ->
                        // New state, new lessons
                        lessonDayAdapter.update(day)
                    }
        }
    }

    override fun onPause() {
        // dayJob stays null until the first onResume, hence the safe call. Cancelling here keeps
        // resumes from stacking collectors.
        dayJob?.cancel()
        super.onPause()
    }

    override fun onExamClicked() {
        findNavController().navigate(R.id.action_lessonDayPagerFragment_to_examsFragment)
    }

    override fun onLessonClicked(lesson: Lesson, view: View) {
        val transitionName = getString(R.string.transition_element_subject_detail)
        // View.transitionName is only available from Lollipop on, so older devices navigate
        // without tagging the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.transitionName = transitionName
        }
        launch(Dispatchers.Main) {
            val subject = lesson.subject
            val args = LessonDayPagerFragmentDirections.actionLessonDayPagerFragmentToSubjectDetailFragment(subject.id)
            // Pairs the tapped view with the shared transition name, so the subject detail screen
            // can animate from it.
            val extras = FragmentNavigatorExtras(view to transitionName)
            findNavController().navigate(args, extras)
        }
    }

    override fun onLessonLongClicked(lesson: Lesson, view: View): Boolean {
        // The dialog reports the index of the picked item, so the order here must match the id
        // checks below: 0 edit, 1 copy, 2 delete.
        val items = arrayOf("Edit", "Copy", "Delete")
        AlertDialog.Builder(activity)
                .setTitle(lesson.name)
                .setItems(items) { dialog, id ->
                    val lessonId = lesson.id
                    if (id == 0) {
                        Timber.d("Starting EDIT intent")
                        // Edit and copy open the same editor for this lesson and differ only in
                        // the boolean, which is false here and true for copy.
                        val args = LessonDayPagerFragmentDirections.actionLessonDayPagerFragmentToLessonEditFragment(lessonId, false)
                        findNavController().navigate(args)
                    } else if (id == 1) {
                        Timber.i("Starting COPY intent")
                        val args = LessonDayPagerFragmentDirections.actionLessonDayPagerFragmentToLessonEditFragment(lessonId, true)
                        findNavController().navigate(args)
                    } else if (id == 2) {
                        Timber.i("Delete lesson $lessonId")
                        // The delete is started in a coroutine and is not awaited, so the dialog
                        // is dismissed right away.
                        launch { lessonManager.delete(lesson) }
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel, null).show()
        // Returning true marks the long click as handled.
        return true
    }

    override fun onTasksClicked() {
        findNavController().navigate(R.id.action_lessonDayPagerFragment_to_taskFragment)
    }

    companion object {

        /**
         * Key of the epoch-day argument that onCreate reads to pick the date.
         */
        const val EXTRA_EPOCH_DAYS: String = "epoch_days"
    }

}
