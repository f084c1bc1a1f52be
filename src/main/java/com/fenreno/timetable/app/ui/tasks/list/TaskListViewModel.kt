/*
 * Serves the task list screen by exposing open, high-priority, recently done and all done tasks as
 * flows from the Room task manager. It also writes done, open and delete changes back through
 * viewModelScope. Dependencies are injected in init, so the flows are built lazily on first access
 * instead of at construction.
 */
package com.fenreno.timetable.app.ui.tasks.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTask as Task
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger

private const val MAXIMUM_TASKS = 40

class TaskListViewModel : ViewModel(), TaskListModel {
    /**
     * Lazy so the manager is read only after init has injected it; each flow is then created once
     * and reused.
     */
    private val importantTasksFlow: Flow<List<Task>> by lazy {
        taskManager.fetchHighPriorityTasks()
    }

    private val allTasksFlow: Flow<List<Task>> by lazy { taskManager.fetchOpenTasks() }

    /**
     * Capped at 25 done tasks; archived runs the same query without a cap.
     */
    private val recentTasksFlow: Flow<List<Task>> by lazy { taskManager.fetchDoneTasks(25) }

    @Inject
    lateinit var taskManager: RoomTaskManager

    @Inject
    lateinit var appService: AppService

    init {
        // Fills taskManager and appService; reading either before this line throws
        // UninitializedPropertyAccessException.
        StundenplanApplication.appComponent().inject(this)
    }

    override fun getAllTasks(): Flow<List<Task>> = allTasksFlow

    override fun getRecentTasks(): Flow<List<Task>> = recentTasksFlow

    /** Every done task; the archive tab reopens them. */
    override val archived: Flow<List<Task>> by lazy { taskManager.fetchDoneTasks(Int.MAX_VALUE) }

    override fun setTaskDone(task: Task) {
        AppLogger.log("set Done RoomTask: ${task.name}")

        // Marks the task finished, stamped with today's date.
        val doneTask = task.copy(isDone = true, doneEpochDay = LocalDate.now().toEpochDay())

        // The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            taskManager.update(doneTask)
        }
    }

    override fun setTaskOpen(task: Task) {
        AppLogger.log("set Open RoomTask: ${task.name}")

        // Clearing done reopens the task.
        val openTask = task.copy(isDone = false)

        viewModelScope.launch {
            taskManager.update(openTask)
        }
    }

    override fun deleteTask(task: Task) {
        viewModelScope.launch {
            taskManager.delete(task)
        }
    }

    override fun isTaskLimitReached(): Boolean = appService.isPlusVersion()

    // Emits true once the number of tasks reaches the maximum.
    override fun maxTasksReachedFlow(): Flow<Boolean> {
        // Builds a new flow on each call; with 40 open tasks it emits true, with 39 it emits
        // false.
        return taskManager.fetchOpenTasks().map { (it.size >= MAXIMUM_TASKS)}
    }

    override fun getImportantTasks(): Flow<List<Task>> = importantTasksFlow

}
