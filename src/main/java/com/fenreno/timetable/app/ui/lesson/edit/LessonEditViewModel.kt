/*
 * Backs a lesson editing screen by keeping each editable field of a lesson in its own state flow,
 * filling those flows from a stored lesson when the route carries a positive id, and writing them
 * back on save. Edits arrive through the setter overrides and through ids that other screens leave
 * in a saved state handle; those ids are resolved through the managers into the matching flows.
 * Saving updates the lesson whose id was kept, or else creates one in the active timetable,
 * creating a timetable first when none is active. It then refreshes the reported counts and
 * restarts the background workers. Dependencies are injected in init, so the lazy flows that read
 * managers must not be touched before injection.
 */
package com.fenreno.timetable.app.ui.lesson.edit

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.fenreno.database.room.RoomLocation as Location
import com.fenreno.database.room.RoomLessonType as LessonType
import com.fenreno.database.entity.LocalDateValidity
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomLessonTypeManager
import com.fenreno.database.room.RoomLocationManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTeacherManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.database.room.RoomSubject as Subject
import com.fenreno.database.room.RoomTeacher as Teacher
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.WorkerHelper
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.lesson.WeekService
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.utilities.dateandtime.WeekType
import com.fenreno.datetime.toUtcMillis
import dates.DateRange
import logging.AppLogger
import de.fenreno.weekview.util.TimeSpan as TimeRange
import com.fenreno.timetable.app.components.nowSave as fromDuration
import com.fenreno.timetable.app.components.ofSave as startingAt
import com.fenreno.utilities.dateandtime.WeekDay
import week.WeekModeState
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class LessonEditViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application), LessonEditFields, LessonEditActions {

    /**
     * Each lateinit manager is assigned by the inject call in init, and reading one earlier
     * throws.
     */
    @Inject
    lateinit var lessonManager: RoomLessonManager
    @Inject
    lateinit var lessonTypeManager: RoomLessonTypeManager
    @Inject
    lateinit var teacherManager: RoomTeacherManager
    @Inject
    lateinit var locationManager: RoomLocationManager
    @Inject
    lateinit var timetableManager: RoomTimetableManager
    @Inject
    lateinit var subjectManager: RoomSubjectManager
    @Inject
    lateinit var reporter: Reporter
    @Inject
    lateinit var weekService: WeekService

    /**
     * Stays null for new lessons and for copies, and save uses it to choose between updating and
     * creating.
     */
    private var lessonId: Long? = null

    val selectedIndexFlow = MutableStateFlow(0)

    override val lessonTypeFlow: MutableStateFlow<LessonType?> = MutableStateFlow(null)
    override val locationFlow: MutableStateFlow<Location?> = MutableStateFlow(null)
    override val teacherFlow: MutableStateFlow<Teacher?> = MutableStateFlow(null)
    override val subjectFlow: MutableStateFlow<Subject?> = MutableStateFlow(null)
    /**
     * Defaults to today's day of the week, so a new lesson starts on the current weekday.
     */
    override val weekDayFlow = MutableStateFlow(LocalDate.now().dayOfWeek)
    /**
     * Built on first access from the timetable's default lesson length, which requires injection
     * to have happened already.
     */
    override val timeRangeFlow by lazy { createDurationFlow(this) }

    /**
     * Holds null when the week service reports no week mode, and setWeekType then leaves it null.
     */
    private val weekModeMutable by lazy {
        createWeekModeFlow(this)
    }
    /**
     * Read-only view of weekModeMutable, so outside code can observe the week mode but only this
     * class changes it.
     */
    override val weekModeState by lazy { createWeekModeState(this) }

    override val dateRangeFlow = MutableStateFlow<DateRange?>(null)
    override val nameFlow = MutableStateFlow("")

    val routeFlag = savedStateHandle.toRoute<HolidayListArgs.LessonEdit>().routeFlag

    init {
        StundenplanApplication.appComponent().inject(this)

        // An id above zero means a stored lesson is opened, and zero or a negative id leaves the
        // form at its defaults.
        val args = savedStateHandle.toRoute<HolidayListArgs.LessonEdit>()
        if (args.id > 0L) {
            initFromExisting(args.id, args.isCopy)
        }

        // The timetable count is reported in the background and does not hold up construction.
        viewModelScope.launch {
            val timetablesCount = timetableManager.count()
            reporter.updateTimetableCount(timetablesCount.toLong())
        }
    }

    private fun initFromExisting(id: Long, isCopy: Boolean) {
        // A copy loads every field of the source lesson but keeps lessonId null, so save creates a
        // new lesson from those values.
        if (isCopy) {
            AppLogger.debug("lesson edit is a copy")
        } else {
            // editing an existing lesson keeps its id
            lessonId = id
        }
        viewModelScope.launch {
            // Runs in a coroutine, so observers first see the default values and then the loaded
            // ones.
            lessonManager.fetchPlus(id).let { lesson ->
                // found lesson
                lessonTypeFlow.value = lesson.lessonType
                locationFlow.value = lesson.location
                teacherFlow.value = lesson.teacher
                nameFlow.value = lesson.name ?: ""
                subjectFlow.value = lesson.subject
                weekDayFlow.value = lesson.getDay()
                timeRangeFlow.emit(TimeRange(lesson.start, lesson.end))
                // week
                val weekMode = weekModeState.value?.let { lesson.toWeekModeState(it.weekMode) }
                weekModeMutable.emit(weekMode)
                // A lesson without validity clears the date range rather than keeping a previous
                // one.
                dateRangeFlow.value = lesson.validity?.let { DateRange(it.from, it.to) }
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
        // If the kept id no longer finds a lesson, the else branch runs and a new lesson is
        // created instead.
        val existingId = lessonId
        val existingLesson = existingId?.let {
            lessonManager.find(it)
        }

        if (existingLesson != null) {
            val timeRange = timeRangeFlow.value
            val dateRange = dateRangeFlow.value

            // Times are stored as whole minutes since midnight using integer division, for example
            // 08:15 is 29700 seconds and becomes 495. An end of LocalTime.MAX gives 86399 / 60 =
            // 1439.
            val modifiedLesson = existingLesson.copy(
                modified = Instant.now().toEpochMilli(),
                subjectId = subject.id,
                weekDay = WeekDay.toWeekDay(weekDayFlow.value),
                startMinutes = timeRange.start.toSecondOfDay() / 60,
                endMinutes = timeRange.endExclusive.toSecondOfDay() / 60,
                validFromMillis = dateRange?.start?.toUtcMillis(),
                validToMillis = dateRange?.end?.toUtcMillis(),
                weekId = weekModeState.value?.weekConfig()?.intValue(),
                name = nameFlow.value,
                teacherId = teacherFlow.value?.id,
                locationId = locationFlow.value?.id,
                lessonTypeId = lessonTypeFlow.value?.id,
            )
            lessonManager.update(modifiedLesson)
            // The reporter receives the row converted back through lessonManager.toLesson.
            reporter.reportLessonChanged(lessonManager.toLesson(modifiedLesson))
        } else {
            // create new lesson

            val activeTimetable = timetableManager.getActiveTimeTable() ?: run {
                // The fallback timetable is named from the string resource followed by the current
                // year formatted in the default locale, and the second lookup fails with an error
                // if there is still no active timetable.
                AppLogger.warn("No active timetable found.")
                // create one
                timetableManager.create(
                    "${context.getString(R.string.name_timetable)} ${
                        String.format(
                            Locale.getDefault(), "%d", Calendar.getInstance().get(Calendar.YEAR)
                        )
                    }"
                )

                // look again for active timetable
                timetableManager.getActiveTimeTable() ?: error("No active timetable found amd creation failed.")
            }
            val timeRange = timeRangeFlow.value
            val newId = lessonManager.create(
                timeTable = activeTimetable,
                subject = subject,
                teacher = teacherFlow.value,
                location = locationFlow.value,
                lessonType = lessonTypeFlow.value,
                weekDay = WeekDay.toWeekDay(weekDayFlow.value),
                weekConfig = weekModeState.value?.weekConfig(),
                start = timeRange.start,
                end = timeRange.endExclusive,
                validity = dateRangeFlow.value?.let { LocalDateValidity(it.start, it.end) },
                note = null,
                name = nameFlow.value
            )
            // Re-fetches the created lesson by its new id so the reporter gets the stored record.
            reporter.reportLessonCreated(lessonManager.fetchPlus(newId))
        }
        // Both branches reach this point, so the lesson count is refreshed after every save.
        val lessonsCount = lessonManager.count()
        reporter.updateLessonCount(lessonsCount.toLong())
        // Background workers are restarted after each save so they pick up the changed lessons.
        WorkerHelper.startAllWorker(getApplication())
    }

    override fun setWeekType(type: WeekType) {
        // Has no effect while no week mode is known, because the null value stays null.
        weekModeMutable.value = weekModeMutable.value?.withWeekType(type)
    }

    /**
     * Replaces the whole range, so an end time the user chose earlier is dropped and becomes the
     * start plus the default lesson length.
     */
    override fun setStartTime(time: LocalTime) {
        val duration = timetableManager.getDefaultLessonLength()
        timeRangeFlow.value = TimeRange.startingAt(time, duration)
    }

    override fun setEndTime(time: LocalTime) {
        val value = timeRangeFlow.value
        // The end must be strictly after the start; otherwise it is set to LocalTime.MAX, for
        // example a start of 10:00 with a chosen end of 09:30 yields an end of 23:59:59.999999999.
        val newTimeRange = if (time.isAfter(value.start)) {
            value.copy(endExclusive = time)
        } else {
            value.copy(endExclusive = LocalTime.MAX)
        }

        timeRangeFlow.value = newTimeRange
    }

    /**
     * Updates the side effects from the back stack. This is used to handle updates to the lesson type, teacher, location, and subject when the user navigates back from the corresponding screens.
     */
    fun updateFromBackStackSavedState(savedStateHandle: SavedStateHandle) {
        // read these handles and set the corresponding fields accordingly
        val entitiesToRestore: List<Pair<String, suspend (Long) -> Unit>> = listOf(
            restoreEntry("lesson_type_id") { id: Long -> lessonTypeFlow.value = lessonTypeManager.find(id) },
            restoreEntry("teacher_id") { id: Long -> teacherFlow.value = teacherManager.find(id) },
            restoreEntry("lesson_location_id") { id: Long -> locationFlow.value = locationManager.find(id) },
            restoreEntry("subject_id") { id: Long -> subjectFlow.value = subjectManager.find(id) })

        // Each key found in the handle starts its own coroutine, so the four lookups can finish in
        // any order. A find that returns null clears the matching field, and the key is removed
        // only after its lookup has completed.
        entitiesToRestore.forEach { (key, restoreAction) ->
            val id = savedStateHandle.get<Long>(key)
            if (id != null) {
                viewModelScope.launch {
                    restoreAction(id)
                    // remove the key so this won't be triggered again
                    savedStateHandle.remove<Long?>(key)
                }
            }
        }
    }

    /** Pairs a result key with its restore; a lambda passed to Pair's type parameter could not be a suspend one. */
    private fun restoreEntry(key: String, restore: suspend (Long) -> Unit) = Pair(key, restore)

    companion object {
        // The companion helpers take the model explicitly because the lazy delegates call them on
        // first access, after injection has supplied weekService and timetableManager.
        private fun createWeekModeFlow(model: LessonEditViewModel) =
            MutableStateFlow(model.weekService.getWeekMode()?.let { mode -> WeekModeState(mode) })

        // Seeds the time range from the default lesson length before any lesson is loaded or any
        // time is set.
        private fun createDurationFlow(model: LessonEditViewModel) =
            model.timetableManager.getDefaultLessonLength().let { duration ->
                MutableStateFlow(TimeRange.fromDuration(duration))
            }

        private fun createWeekModeState(model: LessonEditViewModel) =
            model.weekModeMutable.asStateFlow()


    }
}
