/*
 * Orders subjects by lowercased name; a null name on either side throws NullPointerException.
 */
package com.fenreno.timetable.app.ui.selection.teacher

import com.fenreno.database.room.RoomSubject as Subject

class NameLowercaseComparator : Comparator<Subject> {
    override fun compare(o1: Subject, o2: Subject): Int {
        return compareValues(o1.name!!.lowercase(), o2.name!!.lowercase())
    }
}
