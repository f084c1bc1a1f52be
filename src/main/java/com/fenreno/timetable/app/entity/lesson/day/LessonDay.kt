/*
 * Holds everything shown for one calendar date: its lessons, exams and tasks, plus the holiday
 * covering that date, or null when there is none.
 */
package com.fenreno.timetable.app.entity.lesson.day

import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomHoliday
import com.fenreno.database.room.RoomTask

import java.time.LocalDate

data class LessonDay(val date: LocalDate,
                         val lessons: List<Lesson>,
                         val exams: List<Exam>,
                         val tasks: List<RoomTask>,
                         val holiday: RoomHoliday?)
