package com.fenreno.timetable.app.tasks

enum class TaskSortOrder {
    /** sort by due date */
    DATE,

    /** sort by name */
    NAME,


    /** sort by priority */
    PRIORITY
}
