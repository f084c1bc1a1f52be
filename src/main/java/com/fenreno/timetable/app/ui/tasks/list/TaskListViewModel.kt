package com.fenreno.timetable.app.ui.tasks.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.Task
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import filters.TaskFilter
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger

private const val MAXIMUM_TASKS = 40

class TaskListViewModel : ViewModel(), TaskListViewModel2 {
    /**
     * Lazy, because property initializers run before the init block injects taskManager; reading
     * it eagerly would throw UninitializedPropertyAccessException.
     */
    private val importantTasksFlow: Flow<List<Task>> by lazy {
        taskManager.allTasks.map { values ->
            values.filter { existingTask -> TaskFilter.isImportant(existingTask) }
        }
    }

    private val allTasksFlow: Flow<List<Task>> by lazy { taskManager.allTasks }

    private val recentTasksFlow: Flow<List<Task>> by lazy { taskManager.recentTasks(25) }

    @Inject
    lateinit var taskManager: RoomTaskManager

    @Inject
    lateinit var appService: AppService

    init {
        // Fills the lateinit fields; any member touching taskManager or appService before this
        // line fails.
        StundenplanApplication.appComponent().inject(this)
    }

    override fun getAllTasks(): Flow<List<Task>> = allTasksFlow

    override fun getRecentTasks(): Flow<List<Task>> = recentTasksFlow

    override fun setTaskDone(task: Task) {
        AppLogger.log("set Done RoomTask: %s", task.name)

        // A non-null done date marks the task finished, stamped with today's date.
        val doneTask = task.copy(done = LocalDate.now())

        // Runs in viewModelScope, so the update is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            taskManager.update(doneTask)
        }
    }

    override fun setTaskOpen(task: Task) {
        AppLogger.log("set Open RoomTask: %s", task.name)

        // Clearing done back to null reopens the task.
        val openTask = task.copy(done = null)

        viewModelScope.launch {
            taskManager.update(openTask)
        }
    }

    override fun deleteTask(task: Task) {
        viewModelScope.launch {
            taskManager.delete(task)
        }
    }

    override fun isTaskLimitReached(): Boolean = appService.isTaskLimitReached()

    // Emits true once the number of tasks reaches the maximum.
    override fun maxTasksReachedFlow(): Flow<Boolean> {
        return taskManager.observeTasks(true).map { (it.size >= MAXIMUM_TASKS)}
    }

    override fun getImportantTasks(): Flow<List<Task>> = importantTasksFlow

}
