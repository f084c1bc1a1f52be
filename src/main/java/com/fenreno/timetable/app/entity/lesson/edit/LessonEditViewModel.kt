/*
 * Holds the editable fields of one lesson as state flows for the edit screen and writes them back
 * to the lesson store. Construction injects dependencies and, when the navigation arguments carry
 * a positive lesson id, loads that lesson asynchronously into the flows. A copy keeps the loaded
 * values but leaves the stored id null, so save creates a new lesson instead of updating the
 * source. Callers are expected to run validate before save, since save requires a subject.
 */
package com.fenreno.timetable.app.entity.lesson.edit

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenreno.database.entity.LocalDateValidity
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomLessonType
import com.fenreno.database.room.RoomLocation
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomTeacher
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.WorkerHelper
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.components.nowSave
import com.fenreno.timetable.app.components.ofSave
import com.fenreno.timetable.app.services.lesson.WeekService
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekDay
import com.fenreno.utils.longToast
import de.fenreno.weekview.util.TimeSpan
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class LessonEditViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    @Inject
    lateinit var timetableManager: RoomTimetableManager

    @Inject
    lateinit var lessonManager: RoomLessonManager

    @Inject
    lateinit var reporter: Reporter

    @Inject
    lateinit var weekService: WeekService

    private val args = LessonEditFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * Null means save creates a new lesson, set only when editing an existing lesson that is not a
     * copy.
     */
    private var lessonId: Long? = null

    val lessonType: MutableStateFlow<RoomLessonType?> = MutableStateFlow(null)
    val location: MutableStateFlow<RoomLocation?> = MutableStateFlow(null)
    val teacher: MutableStateFlow<RoomTeacher?> = MutableStateFlow(null)
    /**
     * Plain field rather than a flow, so nothing observes note changes.
     */
    var note: String? = null
    val subject: MutableStateFlow<RoomSubject?> = MutableStateFlow(null)

    val dayOfWeek: MutableStateFlow<DayOfWeek> = MutableStateFlow(LocalDate.now().dayOfWeek)
    /**
     * Lazy because the injected managers are only set in the init block, which runs after the
     * property initializers; an eager initializer would hit an uninitialized lateinit.
     */
    val timeSpanFlow: MutableStateFlow<TimeSpan> by lazy {
        MutableStateFlow(TimeSpan.nowSave(timetableManager.getDefaultLessonLength()))
    }
    val weekConfigFlow: MutableStateFlow<WeekConfig> by lazy { MutableStateFlow(WeekConfig(weekService.getWeekMode())) }

    var validity: MutableStateFlow<LocalDateValidity?> = MutableStateFlow(null)

    init {
        // Must run before anything touches the lazy flows or the lateinit managers.
        StundenplanApplication.component.inject(this)

        // Ids of zero or below mean a fresh lesson with the defaults above.
        if (args.lessonId > 0) {
            initFromExisting(args.lessonId, args.copy)
        }
    }

    private fun initFromExisting(id: Long, lessonCreateNew: Boolean) {
        if (lessonCreateNew) {
            Timber.d("lesson edit is a copy")
        } else {
            lessonId = id
        }

        // Loading is asynchronous, so the flows show defaults until the fetch finishes; a save
        // before then writes those defaults.
        viewModelScope.launch {
            val lesson = lessonManager.fetchPlus(id)
            lessonType.tryEmit(lesson.lessonType)
            location.tryEmit(lesson.location)
            teacher.tryEmit(lesson.teacher)
            note = lesson.getNote()
            subject.tryEmit(lesson.subject)
            dayOfWeek.tryEmit(lesson.getDay())
            timeSpanFlow.emit(TimeSpan(lesson.start, lesson.end))
            // Reading weekConfigFlow here also forces its lazy creation from the week service
            // mode.
            weekConfigFlow.emit(lesson.getWeekConfig(weekConfigFlow.value.mode))
            validity.tryEmit(lesson.validity)
        }
    }

    suspend fun save() {
        val id = this.lessonId

        // Reuses the stored entity so only the edited columns change.
        if (id != null) { // update existing lesson
            val lesson = lessonManager.get(id)
            // Throws if no subject is chosen; validate guards against this.
            lesson.subjectId = subject.value?.localId!!
            lesson.teacherId = teacher.value?.localId
            lesson.locationId = location.value?.localId
            lesson.lessonTypeId = lessonType.value?.localId
            lesson.weekDay = WeekDay.toWeekDay(dayOfWeek.value)
            lesson.weekId = weekConfigFlow.value.intValue()
            lesson.setStartTime(timeSpanFlow.value.start)
            lesson.setEndTime(timeSpanFlow.value.endExclusive)
            lesson.validity = validity.value
            lesson.note = note

            lessonManager.update(lesson)
            val lessonPlus = lessonManager.fetchPlus(lesson.id)
            reporter.reportLessonChanged(lessonPlus)
        } else { // save this as a new lesson
            val timeTable = timetableManager.getActiveTimeTable()
            val localId = lessonManager.create(
                timeTable = timeTable,
                subject = subject.value!!,
                teacher = teacher.value,
                location = location.value,
                lessonType = lessonType.value,
                weekDay = WeekDay.toWeekDay(dayOfWeek.value),
                weekConfig = weekConfigFlow.value,
                start = timeSpanFlow.value.start,
                end = timeSpanFlow.value.endExclusive,
                validity = validity.value,
                note = note
            )

            val newLesson = lessonManager.fetchPlus(localId)
            reporter.reportLessonCreated(newLesson)
        }

        // Runs for both branches after the write, followed by a sync of all data.
        reporter.updateLessonCount(lessonManager.count().toLong())
        WorkerHelper.syncEverything(getApplication())
    }

    fun setStartTime(time: LocalTime) {
        // Replaces the whole span, so an earlier chosen end is discarded and the lesson gets the
        // default length from the new start; set the start before the end.
        val newTimeSpan = TimeSpan.ofSave(time, timetableManager.getDefaultLessonLength())
        timeSpanFlow.tryEmit(newTimeSpan)
    }

    fun setEndTime(time: LocalTime) {
        val oldTimeSpan = timeSpanFlow.value
        // An end not after the start extends the lesson to the end of the day
        val newTimeSpan = if (time.isAfter(oldTimeSpan.start)) {
            oldTimeSpan.copy(endExclusive = time)
        } else {
            oldTimeSpan.copy(endExclusive = LocalTime.MAX)
        }
        timeSpanFlow.tryEmit(newTimeSpan)
    }

    /**
     * Shows a toast and returns false when no subject is set, the only field save requires.
     */
    fun validate(context: Context): Boolean {
        if (subject.value == null) {
            context.longToast(R.string.subject_missing_message)
            return false
        }
        return true
    }
}
