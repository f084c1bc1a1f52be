package com.fenreno.timetable.app.ui.selection.schedules

import com.fenreno.database.entity.TimeTableEntity
import com.fenreno.database.room.RoomTimetable

/** A timetable with how many lessons and exams it holds; it stands for the timetable in lists. */
data class TimetableWithStats(val timetable: RoomTimetable, val lessonCount: Int, val examCount: Int) :
    TimeTableEntity by timetable
