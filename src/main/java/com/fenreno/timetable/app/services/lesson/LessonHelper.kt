/*
 * Builds a LessonDay for a date by combining four Room flows: lessons for the date's week type and
 * week mode, exams, open tasks and holidays. The suspend helpers take only the first emission of
 * that flow as a snapshot. getNextEvent first asks getCurrentLessons for a running lesson and
 * reports its end. If none is running, it asks getNextLessonAfter for today's next start. getWeek
 * calls getDay once per day, beginning on the first day of the week for the default locale.
 */
package com.fenreno.timetable.app.services.lesson

import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomHoliday
import com.fenreno.database.room.RoomHolidayManager
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomTask
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTimetable
import com.fenreno.timetable.app.entity.lesson.LessonEvent
import com.fenreno.timetable.app.entity.lesson.day.LessonDay

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

import timber.log.Timber

class LessonHelper @Inject constructor(
    private val lessonManager: RoomLessonManager,
    private val holidayManager: RoomHolidayManager,
    private val examManager: RoomExamManager,
    private val taskManager: RoomTaskManager,
    private val weekService: WeekService
) {

    /**
     * Returns the end of a running lesson if there is one, else the next begin today, else null
     * when nothing is left for today.
     */
    suspend fun getNextEvent(timetable: RoomTimetable): LessonEvent? {
        // check if current lessons are not finished
        val currentLessons: List<Lesson> = getCurrentLessons(timetable, 0, 0)
        // minByOrNull cannot return null here because the list is non-empty, so the lesson that
        // ends earliest becomes the End event.
        if (currentLessons.isNotEmpty()) {
            // get earliest end of lesson
            val earliestEndingLesson: Lesson = currentLessons.minByOrNull(Lesson::end)!!
            return LessonEvent.End(earliestEndingLesson)
        }

        // check if there further lessons today
        val now: LocalDateTime = LocalDateTime.now()
        val nextLesson: Lesson? = getNextLessonAfter(now, timetable)
        if (nextLesson != null) return LessonEvent.Begin(nextLesson)

        return null
    }

    /**
     * The window is widened by minutesAdvance before the start and minutesProlong after the end,
     * and both bounds are strict. A lesson from 08:00 to 08:45 with an advance of 5 counts from
     * just after 07:55 until just before 08:45 plus the prolong.
     */
    suspend fun getCurrentLessons(
        timetable: RoomTimetable,
        minutesAdvance: Long,
        minutesProlong: Long
    ): List<Lesson> {

        val date: LocalDate = LocalDate.now()
        // first() suspends until every combined source has emitted once, then stops collecting.
        val day: LessonDay = getDay(date, timetable).first()

        return day.lessons
            .filter { it.start.minusMinutes(minutesAdvance).isBefore(LocalTime.now()) }
            .filter { LocalTime.now().isBefore(it.end.plusMinutes(minutesProlong)) }
    }

    /**
     * @return the first lesson of that day starting after the specified date time.
     */
    suspend fun getNextLessonAfter(dateTime: LocalDateTime, timetable: RoomTimetable): Lesson? {

        val date: LocalDate = dateTime.toLocalDate()
        val day: LessonDay = getDay(date, timetable).first()

        // Picks the first lesson, in list order, whose start is strictly later than the time. A
        // lesson starting exactly at that time is skipped.
        return day.lessons.firstOrNull { it.start > dateTime.toLocalTime() }
    }


    fun getDay(date: LocalDate, timetable: RoomTimetable): Flow<LessonDay> {
        Timber.d("Preparing lessons of day %s", date)
        // combine emits a new LessonDay whenever any source emits, but only after all four have
        // emitted at least once. Only the first holiday for the date is kept.
        return combine(
            lessonManager.getLessonsForDate(
                timetable,
                date,
                weekService.getWeekForDate(date),
                weekService.getWeekMode()
            ),
            examManager.fetchByDate(date),
            taskManager.fetchOpenTasksForDate(date),
            holidayManager.get(date)
        ) { lessons: List<Lesson>, exams: List<Exam>, tasks: List<RoomTask>, holidays: List<RoomHoliday> ->
            LessonDay(
                date,
                lessons,
                exams,
                tasks,
                holidays.firstOrNull()
            )
        }
    }

    /**
     * @return the week containing the given date.
     */
    suspend fun getWeek(date: LocalDate, timetable: RoomTimetable): List<LessonDay> {
        Timber.d("EventManager: Going to prepare week for day %s", date)
        val week: MutableList<LessonDay> = mutableListOf()

        // The first day of the week depends on the default locale, for example Monday in Germany
        // and Sunday in the US.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        var day: LocalDate = date.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        Timber.d("EventManager: First day of this week is $firstDayOfWeek $day")

        // The loop stops when the weekday wraps back to the first day, so it collects seven
        // consecutive days, each queried separately.
        do {
            val currentDay = getDay(day, timetable).first()
            week.add(currentDay)
            // next date
            day = day.plusDays(1)
        } while (day.dayOfWeek != firstDayOfWeek)

        return week
    }

    companion object {
        /**
         * Returns the earliest nextDate over the lessons, or null for an empty list.
         */
        fun nextOccurrence(lessons: List<Lesson>) = lessons.asSequence().map { it.nextDate() }.minOrNull()
    }
}
