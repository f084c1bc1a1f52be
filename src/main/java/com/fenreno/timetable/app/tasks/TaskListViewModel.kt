/*
 * Builds the task screen's list as a flow of Epoxy models. The list mode and sort order flows are
 * combined to choose one task query from the injected manager, and each query result is mapped to
 * checkable task items, or to a single placeholder when it is empty. getTasks stores the click
 * callbacks that createItem later hands to every item. Checking an item writes its done state back
 * through the manager.
 */
package com.fenreno.timetable.app.tasks

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.room.RoomTask
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.components.epoxy.EpoxyEmptyModel

import java.time.LocalDate

import javax.inject.Inject

import kotlin.reflect.KFunction1

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import timber.log.Timber

class TaskListViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var click: KFunction1<RoomTask, Unit>
    private lateinit var longClick: KFunction1<RoomTask, Unit>

    /**
     * Runs before the property initializers below, so taskManager is filled in at construction,
     * before any query reads it.
     */
    init {
        StundenplanApplication.component.inject(this)
    }

    @Inject
    lateinit var taskManager: RoomTaskManager
    val sortOrderFlow = MutableStateFlow(TaskSortOrder.DATE)
    val listModeFlow = MutableStateFlow<TaskListMode>(TaskListMode.All)

    fun getTasks(click: KFunction1<RoomTask, Unit>, longClick: KFunction1<RoomTask, Unit>): Flow<List<EpoxyModel<*>>> {
        this.click = click
        this.longClick = longClick

        // Both inputs are state flows, so this emits at once (All, DATE) and again on every
        // change; each emission is itself a query flow, and flatMapLatest drops the previous query
        // when switching.
        val flow = combine(listModeFlow, sortOrderFlow) { taskList, sortOrder ->
            when (taskList) {
                TaskListMode.All -> {
                    when (sortOrder) {
                        TaskSortOrder.DATE -> taskManager.fetchOpenSortedByDueDate()
                        TaskSortOrder.NAME -> taskManager.fetchOpenSortedByName()
                        TaskSortOrder.PRIORITY -> taskManager.fetchOpenSortedByPriority()
                    }
                }

                // Done and Important ignore the sort order; done tasks are capped at 25 rows.
                TaskListMode.Done -> taskManager.fetchDoneTasks(MAX_DONE_TASKS_TO_LOAD)
                TaskListMode.Important -> taskManager.fetchHighPriorityTasks()
            }
        }.flatMapLatest { it }

        return flow.map {
            it.map { task ->
                createItem(task)
            }
        }.map { items ->
            if (items.isNotEmpty()) return@map items
            val noTasks = getApplication<Application>().resources.getString(R.string.no_tasks)
            val tasksEmptyMessage =
                getApplication<Application>().resources.getString(R.string.tasks_empty_message)
            listOf(
                EpoxyEmptyModel(
                    noTasks,
                    tasksEmptyMessage,
                    R.drawable.icon_tasks_96dp
                )
            )
        }
    }

    /**
     * Sort order only affects the All mode, so the menu is offered only there.
     */
    fun hasOptionsMenu(): Boolean {
        return listModeFlow.value == TaskListMode.All
    }

    private fun createItem(task: RoomTask): EpoxyModel<*> {
        return CheckableTaskEpoxyModel(task, click, longClick) { result, checked ->
            check(result, checked)
        }
    }

    private fun check(task: RoomTask, checked: Boolean) {
        Timber.d("Checked RoomTask (%s): %s", checked, task)
        task.isDone = checked
        // Only checking stamps today's date; unchecking leaves the done date as it was.
        if (task.isDone == true) {
            val date = LocalDate.now()
            task.setDoneDate(date)
        }
        // Launched in viewModelScope, so the write is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            taskManager.update(task)
        }
    }

    suspend fun delete(task: RoomTask) {
        taskManager.delete(task)
    }

    companion object {
        // maximum number of done tasks fetched from the database
        private const val MAX_DONE_TASKS_TO_LOAD = 25
    }
}
