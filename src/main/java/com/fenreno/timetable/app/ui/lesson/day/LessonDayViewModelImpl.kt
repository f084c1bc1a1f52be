/*
 * Exposes one day's lessons, exams, open tasks and holidays as flows that all follow a shared
 * selected date. That date starts at today and is handed out as a mutable state flow, so a caller
 * switches the day by writing to it. Lessons also follow the active timetable and the week
 * computed for the date.
 */
package com.fenreno.timetable.app.ui.lesson.day

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.lesson.WeekService
import com.fenreno.timetable.user.StatusEnum
import com.fenreno.timetable.user.UserProfileService
import com.fenreno.utilities.dateandtime.WeekMode
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AppLogger
import com.fenreno.database.entity.Lesson as LessonTime

class LessonDayViewModelImpl : ViewModel(), LessonDayViewModel {

    /**
     * Kotlin runs initializers in textual order, so this injection must stay above the flow
     * properties, which read the injected managers while they are built.
     */
    init {
        StundenplanApplication.appComponent().inject(this)
    }

    @Inject
    lateinit var timetableManager: RoomTimetableManager

    @Inject
    lateinit var taskManager: RoomTaskManager

    @Inject
    lateinit var examManager: RoomExamManager

    @Inject
    lateinit var holidayManager: RoomHolidayManager

    @Inject
    lateinit var lessonManager: RoomLessonManager

    @Inject
    lateinit var weekService: WeekService

    @Inject
    lateinit var userProfileService: UserProfileService

    private val dateFlow: MutableStateFlow<LocalDate> = MutableStateFlow(LocalDate.now())

    @OptIn(ExperimentalCoroutinesApi::class)
    override val lessonFlow: Flow<List<LessonTime>> = combine(
        timetableManager.getActiveTimetableFlow().distinctUntilChanged(),
        getDateFlow()
    ) { timetable, date ->
        lessonManager.getLessonsForDate(timetable, date, weekService.getWeekForDate(date), weekService.getWeekMode())
    }.flatMapLatest { it }.onEach {
        AppLogger.log("There are ${it.size} lessons for this day")
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override val examFlow = getDateFlow().flatMapLatest { examManager.fetchByDate(it) }

    @OptIn(ExperimentalCoroutinesApi::class)
    override val taskFlow = getDateFlow().flatMapLatest { taskManager.fetchOpenTasksForDate(it) }


    @OptIn(ExperimentalCoroutinesApi::class)
    override val holidayFlow = getDateFlow().flatMapLatest { holidayManager.get(it) }

    /**
     * Returns the mutable flow itself, so writing a value here drives every flow above; a
     * StateFlow ignores a write equal to its current date.
     */
    override fun getDateFlow(): MutableStateFlow<LocalDate> = dateFlow

    override fun getWeekMode(): WeekMode = weekService.getWeekMode()

    override fun deleteLesson(lesson: LessonTime) {
        // Runs in viewModelScope, so the delete is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            lessonManager.delete(lesson)
        }
    }

    // Icon alternates between even and odd days of the year and depends on the user's status.
    override fun getDayIconRes(date: LocalDate): Int {
        // Day 32 (1 February) is even and gives a week A icon, while 1 January (day 1) gives a
        // week B icon. Any status other than STUDENT selects the parent variant.
        return if (date.dayOfYear % 2 == 0) {
            if (userProfileService.status.value == StatusEnum.STUDENT) {
                R.drawable.ic_week_a_student
            } else {
                R.drawable.ic_week_a_parent
            }
        } else {
            if (userProfileService.status.value == StatusEnum.STUDENT) {
                R.drawable.ic_week_b_student
            } else {
                R.drawable.ic_week_b_parent
            }
        }
    }
}
