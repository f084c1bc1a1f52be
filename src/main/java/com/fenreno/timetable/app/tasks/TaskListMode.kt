/*
 * Closed set of task list modes, each pairing a numeric id with a string resource for its title.
 */
package com.fenreno.timetable.app.tasks

import com.fenreno.timetable.R

sealed class TaskListMode(val id: Int, val name: Int) {

    object All : TaskListMode(0, R.string.all)
    object Important : TaskListMode(1, R.string.important)
    object Done : TaskListMode(2, R.string.done)

    companion object {

        const val count: Int = 3

        /**
         * Maps an id back to its mode; a null or any other id throws IllegalStateException through
         * error.
         */
        fun from(id: Int?): TaskListMode {
            return when {
                id == All.id -> All
                id == Important.id -> Important
                id == Done.id -> Done
                else -> error("Unknown task list mode id: $id")
            }
        }
    }
}
