/*
 * Orders timetables by name, ignoring case.
 */
package com.fenreno.timetable.app.ui.selection.schedules

import com.fenreno.database.room.RoomTimetable as Timetable

import java.util.Comparator

import kotlin.comparisons.compareValues

class TimetableNameComparator : Comparator<Timetable> {
    override fun compare(first: Timetable, second: Timetable): Int {
        val name1 = first.name?.lowercase()
        val name2 = second.name?.lowercase()
        // compareValues puts a null name before any non-null name, and two nulls compare as equal.
        return compareValues(name1, name2)
    }
}
