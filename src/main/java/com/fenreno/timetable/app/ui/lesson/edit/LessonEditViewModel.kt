package com.fenreno.timetable.app.ui.lesson.edit

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.fenreno.database.room.Location
import com.fenreno.database.room.LessonType
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomLessonTypeManager
import com.fenreno.database.room.RoomLocationManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTeacherManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.database.room.Subject
import com.fenreno.database.room.Teacher
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.BackgroundJobs
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.lesson.WeekService
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.utilities.dateandtime.WeekType
import daterange.DateRange
import logging.AppLogger
import timerange.TimeRange
import timing.fromDuration
import timing.startingAt
import week.WeekDay
import week.WeekModeState
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Backs the lesson edit screen. Route arguments decide whether it starts empty, edits an existing
 * lesson or starts from a copy of one.
 */
class LessonEditViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application), LessonEditFields, LessonEditActions {

    lateinit var lessonManager: RoomLessonManager
    lateinit var lessonTypeManager: RoomLessonTypeManager
    lateinit var teacherManager: RoomTeacherManager
    lateinit var locationManager: RoomLocationManager
    lateinit var timetableManager: RoomTimetableManager
    lateinit var subjectManager: RoomSubjectManager
    lateinit var reporter: Reporter
    lateinit var weekService: WeekService

    /**
     * Stays null for new lessons and copies, so save inserts a new row instead of updating.
     */
    private var lessonId: Long? = null

    val selectedIndex = MutableStateFlow(0)

    override val lessonTypeFlow: MutableStateFlow<LessonType?> = MutableStateFlow(null)
    override val locationFlow: MutableStateFlow<Location?> = MutableStateFlow(null)
    override val teacherFlow: MutableStateFlow<Teacher?> = MutableStateFlow(null)
    override val subjectFlow: MutableStateFlow<Subject?> = MutableStateFlow(null)
    override val weekDayFlow = MutableStateFlow(LocalDate.now().dayOfWeek)
    /**
     * Lazy because the duration comes from timetableManager, which is only injected in init; an
     * eager initializer would hit the uninitialized lateinit property.
     */
    override val timeRangeFlow by lazy { createDurationFlow(this) }

    /**
     * Lazy for the same reason: weekService is not set until injection runs.
     */
    private val weekModeMutable by lazy {
        createWeekModeFlow(this)
    }
    override val weekModeState by lazy { createWeekModeState(this) }

    override val dateRangeFlow = MutableStateFlow<DateRange?>(null)
    override val nameFlow = MutableStateFlow("")

    val routeFlag = savedStateHandle.toRoute<HolidayListArgs.LessonEdit>().routeFlag

    init {
        StundenplanApplication.component().inject(this)

        val args = savedStateHandle.toRoute<HolidayListArgs.LessonEdit>()
        // An id of zero or below means no lesson to load, so the fields keep their defaults.
        if (args.id > 0L) {
            initFromExisting(args.id, args.isCopy)
        }

        viewModelScope.launch {
            val timetablesCount = timetableManager.count()
            reporter.timetableCount(timetablesCount)
        }
    }

    private fun initFromExisting(id: Long, isCopy: Boolean) {
        if (isCopy) {
            AppLogger.debug("lesson edit is a copy")
        } else {
            // editing an existing lesson keeps its id
            lessonId = id
        }
        viewModelScope.launch {
            // Loading runs asynchronously, so these values arrive after the screen opens and
            // overwrite anything the user changed before they arrive.
            lessonManager.loadLesson(id).let { lesson ->
                // found lesson
                lessonTypeFlow.value = lesson.lessonType
                locationFlow.value = lesson.location
                teacherFlow.value = lesson.teacher
                nameFlow.value = lesson.name ?: ""
                subjectFlow.value = lesson.subject
                weekDayFlow.value = lesson.weekDay
                timeRangeFlow.emit(TimeRange(lesson.startTime, lesson.endTime))
                // week
                val weekMode = weekModeState.value?.let { lesson.toWeekModeState(it.weekMode) }
                weekModeMutable.emit(weekMode)
                dateRangeFlow.value = lesson.dateRange
            }
        }
    }


    /**
     * Saves the current state of the lesson edit screen to the database.
     */
    suspend fun save(
        context: Context,
        subject: Subject,
    ) {
        val existingId = lessonId
        // If the stored id no longer finds a lesson, save falls through to creating a new one.
        val existingLesson = existingId?.let {
            lessonManager.findById(it)
        }

        if (existingLesson != null) {
            val timeRange = timeRangeFlow.value
            val dateRange = dateRangeFlow.value

            val modifiedLesson = existingLesson.copy(
                modified = Instant.now(),
                subjectId = subject.id,
                weekDay = WeekDay.from(weekDayFlow.value),
                startTime = timeRange.start,
                endTime = timeRange.end,
                startDate = dateRange?.start,
                endDate = dateRange?.end,
                weekType = weekModeState.value?.weekType,
                name = nameFlow.value,
                teacherId = teacherFlow.value?.id,
                locationId = locationFlow.value?.id,
                lessonTypeId = lessonTypeFlow.value?.id,
            )
            lessonManager.update(modifiedLesson)
            reporter.lessonEdited()
        } else {
            // create new lesson

            val activeTimetable = timetableManager.getActiveTimetable() ?: run {
                AppLogger.warn("No active timetable found.")
                // create one
                timetableManager.createTimetable(
                    "${context.getString(R.string.name_timetable)} ${
                        String.format(
                            Locale.getDefault(), "%d", Calendar.getInstance().get(Calendar.YEAR)
                        )
                    }"
                )

                // look again for active timetable
                timetableManager.getActiveTimetable() ?: error("No active timetable found amd creation failed.")
            }
            val timeRange = timeRangeFlow.value
            val newId = lessonManager.createLesson(
                timetable = activeTimetable,
                subject = subject,
                teacher = teacherFlow.value,
                location = locationFlow.value,
                lessonType = lessonTypeFlow.value,
                weekDay = WeekDay.from(weekDayFlow.value),
                weekMode = weekModeState.value,
                startTime = timeRange.start,
                endTime = timeRange.end,
                dateRange = dateRangeFlow.value,
                lessonName = nameFlow.value
            )
            // Reports the name from subjectFlow, not from the subject argument, falling back to
            // "unknown" when the flow is null.
            reporter.lessonCreated(newId, subjectFlow.value?.name ?: "unknown")
        }
        // Runs for both updates and inserts, so the count and rescheduled jobs reflect the saved
        // lesson.
        val lessonsCount = lessonManager.count()
        reporter.lessonCount(lessonsCount)
        BackgroundJobs.reschedule(getApplication())
    }

    override fun setWeekType(type: WeekType) {
        // No effect while the week mode state is null.
        weekModeMutable.value = weekModeMutable.value?.withWeekType(type)
    }

    /**
     * Changing the start also resets the end: with a 45-minute duration, a start of 08:00 gives
     * 08:00–08:45.
     */
    override fun setStartTime(time: LocalTime) {
        val duration = timetableManager.getLessonDuration()
        timeRangeFlow.value = TimeRange.startingAt(time, duration)
    }

    override fun setEndTime(time: LocalTime) {
        val value = timeRangeFlow.value
        // An end equal to or before the start is replaced by LocalTime.MAX, so the range never
        // runs backwards.
        val newTimeRange = if (time.isAfter(value.start)) {
            value.copy(end = time)
        } else {
            value.copy(end = LocalTime.MAX)
        }

        timeRangeFlow.value = newTimeRange
    }

    /**
     * Updates the side effects from the back stack. This is used to handle updates to the lesson type, teacher, location, and subject when the user navigates back from the corresponding screens.
     */
    fun updateFromBackStackSavedState(savedStateHandle: SavedStateHandle) {
        // read these handles and set the corresponding fields accordingly
        val entitiesToRestore: List<Pair<String, suspend (Long) -> Unit>> = listOf(
            Pair("lesson_type_id") { id: Long -> lessonTypeFlow.value = lessonTypeManager.findById(id) },
            Pair("teacher_id") { id: Long -> teacherFlow.value = teacherManager.findById(id) },
            Pair("lesson_location_id") { id: Long -> locationFlow.value = locationManager.findById(id) },
            Pair("subject_id") { id: Long -> subjectFlow.value = subjectManager.findById(id) })

        // Each key is handled on its own, so any subset of the four results can be applied.
        entitiesToRestore.forEach { (key, restoreAction) ->
            val id = savedStateHandle.get<Long>(key)
            if (id != null) {
                // The key is removed only after its lookup finishes, so a second call before then
                // launches the same restore again.
                viewModelScope.launch {
                    restoreAction(id)
                    // remove the key so this won't be triggered again
                    savedStateHandle.remove<Long?>(key)
                }
            }
        }
    }

    companion object {
        private fun createWeekModeFlow(model: LessonEditViewModel) =
            MutableStateFlow(model.weekService.getWeekMode()?.let { mode -> WeekModeState(mode) })

        private fun createDurationFlow(model: LessonEditViewModel) =
            model.timetableManager.getLessonDuration().let { duration ->
                MutableStateFlow(TimeRange.fromDuration(duration))
            }

        private fun createWeekModeState(model: LessonEditViewModel) =
            model.weekModeMutable.asStateFlow()


    }
}
