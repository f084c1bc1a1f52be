package com.fenreno.timetable.app.ui.selection.teacher

import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomTeacher

/** A teacher with the subjects of the lessons they give, sorted by name. */
data class TeacherWithLessons(val teacher: RoomTeacher, val subjects: List<RoomSubject>)
