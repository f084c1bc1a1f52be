/*
 * Lists the orderings a task list can use: date, name or priority.
 */
package com.fenreno.timetable.app.ui.tasks.list

enum class TaskSortOrder {
    DATE, NAME, PRIORITY
}
