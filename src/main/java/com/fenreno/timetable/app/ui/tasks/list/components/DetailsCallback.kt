/*
 * Binds one task to its show-details handler as a no-argument function that passes that task on.
 */
package com.fenreno.timetable.app.ui.tasks.list.components

import com.fenreno.database.room.RoomTask as Task

internal class DetailsCallback(
    private val onShowDetails: (Task) -> Unit,
    private val task: Task,
) : () -> Unit {
    override fun invoke() {
        onShowDetails(task)
    }
}
