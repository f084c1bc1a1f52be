package com.fenreno.timetable.app.ui.lesson.day

import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomHoliday
import com.fenreno.database.room.RoomTask
import com.fenreno.utilities.dateandtime.WeekMode
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** What the lesson day screen shows of the day in [getDateFlow], and what it does there. */
interface LessonDayViewModel {
    val lessonFlow: Flow<List<Lesson>>
    val examFlow: Flow<List<Exam>>
    val taskFlow: Flow<List<RoomTask>>
    val holidayFlow: Flow<List<RoomHoliday>>
    fun getDateFlow(): MutableStateFlow<LocalDate>
    fun getWeekMode(): WeekMode
    fun deleteLesson(lesson: Lesson)
    fun getDayIconRes(date: LocalDate): Int
}
