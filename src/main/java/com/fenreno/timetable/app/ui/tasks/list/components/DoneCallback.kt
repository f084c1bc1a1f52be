/*
 * Binds one task to its done handler as a Boolean-taking function; the checked value is ignored.
 */
package com.fenreno.timetable.app.ui.tasks.list.components

import com.fenreno.database.room.RoomTask as Task

internal class DoneCallback(
    private val onDone: (Task) -> Unit,
    private val task: Task
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onDone(task)
    }
}
