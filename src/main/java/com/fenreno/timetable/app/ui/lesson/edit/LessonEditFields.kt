package com.fenreno.timetable.app.ui.lesson.edit

import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomLessonType
import com.fenreno.database.room.RoomLocation
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomTeacher
import com.fenreno.utilities.dateandtime.WeekMode
import com.fenreno.utilities.dateandtime.WeekType
import dates.DateRange
import de.fenreno.weekview.util.TimeSpan
import java.time.DayOfWeek
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import week.WeekModeState

/** What the lesson edit tabs show and edit. */
interface LessonEditFields {
    val lessonTypeFlow: MutableStateFlow<RoomLessonType?>
    val locationFlow: MutableStateFlow<RoomLocation?>
    val teacherFlow: MutableStateFlow<RoomTeacher?>
    val subjectFlow: MutableStateFlow<RoomSubject?>
    val weekDayFlow: MutableStateFlow<DayOfWeek>
    val timeRangeFlow: MutableStateFlow<TimeSpan>
    val weekModeState: StateFlow<WeekModeState?>
    val dateRangeFlow: MutableStateFlow<DateRange?>
    val nameFlow: MutableStateFlow<String>
}

/** The edits that derive a value instead of setting it. */
interface LessonEditActions {
    fun setWeekType(type: WeekType)
    fun setStartTime(time: LocalTime)
    fun setEndTime(time: LocalTime)
}

/** A lesson's week under [weekMode]; a lesson held in several weeks counts as every week. */
fun Lesson.toWeekModeState(weekMode: WeekMode) = WeekModeState(weekMode, getWeekConfig(weekMode).weeks.singleOrNull())
