package com.fenreno.timetable.app.ui.tasks.list

import com.fenreno.database.room.RoomTask as Task
import kotlinx.coroutines.flow.Flow

/** What the task list screen reads and changes; TaskListViewModel implements it. */
interface TaskListModel {
    /** The open tasks. */
    fun getAllTasks(): Flow<List<Task>>

    /** The most recently done tasks. */
    fun getRecentTasks(): Flow<List<Task>>

    fun getImportantTasks(): Flow<List<Task>>

    /** Every done task (the archive). */
    val archived: Flow<List<Task>>

    fun setTaskDone(task: Task)

    fun setTaskOpen(task: Task)

    fun deleteTask(task: Task)

    /** True when the task limit is lifted (Plus), so a full list may still grow. */
    fun isTaskLimitReached(): Boolean

    /** Emits true once the open tasks reach the limit of the free version. */
    fun maxTasksReachedFlow(): Flow<Boolean>
}
