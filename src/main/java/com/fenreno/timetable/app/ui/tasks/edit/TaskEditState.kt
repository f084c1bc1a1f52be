package com.fenreno.timetable.app.ui.tasks.edit

import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.room.RoomSubject
import java.time.LocalDate

/** The task form; id is null for a new task. */
data class TaskEditState(
    val id: Long? = null,
    val title: String = "",
    val description: String = "",
    val dueDate: LocalDate? = null,
    val priority: TaskPriority = TaskPriority.NORMAL,
    val subject: RoomSubject? = null,
    val subjects: List<RoomSubject> = emptyList(),
    val error: String? = null,
) {
    /** Only a stored task can be deleted. */
    val canDelete: Boolean get() = id != null
}

/** What the task form can change. */
interface TaskEditActions {
    fun setTitle(title: String)
    fun setDescription(description: String)
    fun setDueDate(dueDate: LocalDate)
    fun setPriority(priority: TaskPriority)
    fun selectSubject(index: Int)
}
