/*
 * Joins a stored lesson row with its timetable, subject, teacher, location and lesson type. Its
 * getters defer to the row for times, weekday, enabled weeks, note and next occurrence, and format
 * times through LocalDateUtil.
 */
package com.fenreno.database.entity

import android.content.Context
import com.fenreno.database.room.RoomLesson
import com.fenreno.database.room.RoomLessonType
import com.fenreno.database.room.RoomLocation
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomTeacher
import com.fenreno.database.room.RoomTimetable
import com.fenreno.utilities.dateandtime.LocalDateUtil
import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekMode
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.math.max

data class Lesson(
        internal val roomLesson: RoomLesson,
        val timetable: RoomTimetable,
        val subject: RoomSubject,
        val teacher: RoomTeacher?,
        val location: RoomLocation?,
        val lessonType: RoomLessonType?) {

    /**
     * Reading the id or subject name throws if the row has no local id or the subject has no name.
     */
    val id: Long = roomLesson.localId!!
    val name: String = subject.name!!
    /**
     * Lazy, so the validity is read from the row only when first used.
     */
    val validity: LocalDateValidity? by lazy { roomLesson.validity }
    val start: LocalTime = roomLesson.getLocalTimeStart()
    val end: LocalTime = roomLesson.getLocalTimeEnd()

    fun getStartTimeString(context: Context): String = LocalDateUtil.formatTime(roomLesson.getLocalTimeStart(), context)
    fun getEndTimeString(context: Context): String = LocalDateUtil.formatTime(roomLesson.getLocalTimeEnd(), context)
    fun getDay(): DayOfWeek = roomLesson.weekDay.toDayOfWeek()
    fun getWeekConfig(weekMode: WeekMode): WeekConfig = WeekConfig(weekMode, roomLesson.enabledWeeks())
    fun getNote() = roomLesson.note

    fun nextDate(): LocalDate = roomLesson.nextDate()
    /**
     * Combines the next occurring date with the lesson's start time.
     */
    fun nextDateTime(): LocalDateTime = nextDate().atTime(start)

    /**
     * Compares the underlying rows rather than the wrapper objects.
     */
    fun beforeNext(nextLesson: Lesson) = roomLesson.beforeNext(nextLesson.roomLesson)


    /**
     * Compares times of day only, with no date: if the end is 10:00 and it is now 09:58:30, the
     * result is 90. After the end, the result is clamped to 0.
     */
    fun secondsLeft(): Int {
        val now = LocalTime.now()
        val seconds = end.toSecondOfDay() - now.toSecondOfDay()
        return max(seconds, 0)
    }
}
