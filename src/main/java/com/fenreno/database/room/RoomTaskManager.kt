/*
 * Adds task-specific creation and queries on top of the generic DatabaseManager for RoomTask rows.
 * Every query maps the Flow from fetchAll, directly or through fetchOpenTasks, and filters or
 * sorts in memory, so each new emission of that flow recomputes the result. autoAdjustPriorities
 * reads one snapshot of open tasks and writes changed rows back through update.
 */
package com.fenreno.database.room

import android.content.Context

import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.manager.DatabaseManager

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import timber.log.Timber

class RoomTaskManager @Inject constructor(
    dao: RoomTaskDao,
    context: Context
) : DatabaseManager<RoomTask>(context, dao, "task") {

    suspend fun create(
        name: String,
        description: String,
        subject: RoomSubject?,
        priority: TaskPriority,
        dueDate: LocalDate?,
        photoPath: String? = null
    ): Long {
        val task = RoomTask(
            dueUntilEpochDay = dueDate?.toEpochDay() ?: 0,
            modified = System.currentTimeMillis(),
            name = name,
            description = description,
            subjectId = subject?.localId,
            priority = priority.value,
            photoPath = photoPath
        )
        return insert(task)
    }

    override suspend fun removeDependencies(entity: RoomTask) {
        // Nothing to do, there are no dependencies
        Timber.d("Nothing to do. Tasks have no dependencies")
    }


    fun fetchAllBySubject(subjectId: Long): Flow<List<RoomTask>> {
        return fetchAll().map { tasks ->
            tasks.filter { it.subjectId == subjectId }
        }
    }

    fun fetchOpenSortedByName(): Flow<List<RoomTask>> {
        return fetchOpenTasks().map { list -> list.sortedBy { it.name } }
    }

    fun fetchOpenSortedByPriority(): Flow<List<RoomTask>> {
        return fetchOpenTasks().map { list -> list.sortedBy { it.priority } }
    }

    fun fetchOpenSortedByDueDate(): Flow<List<RoomTask>> {
        return fetchOpenTasks().map { list -> list.sortedBy { it.getDueDate() } }
    }

    fun fetchDoneTasks(limit: Int): Flow<List<RoomTask>> {
        // A sequence lets take stop after limit matches; the order follows fetchAll. A null isDone
        // is excluded here, and a negative limit makes take throw.
        return fetchAll().map { tasks ->
            tasks.asSequence().filter { it.isDone == true }.take(limit).toList()
        }
    }


    fun fetchOpenTasks(): Flow<List<RoomTask>> {
        return fetchAll().map { tasks ->
            tasks.filter { it.isDone == null || it.isDone == false }
        }
    }

    fun fetchHighPriorityTasks(): Flow<List<RoomTask>> {
        return fetchOpenTasks().map { tasks ->
            tasks.filter { it.priority >= TaskPriority.HIGH.value }.sortedByDescending { it.priority }
        }
    }

    fun fetchOpenTasksForDate(date: LocalDate): Flow<List<RoomTask>> {
        return fetchOpenTasks().map { tasks ->
            tasks.filter { it.getDueDate() == date }.sortedByDescending { it.doneEpochDay }
        }
    }

    fun getUpcomingTasks(daysInAdvance: Long): Flow<List<RoomTask>> {
        // This is computed once per call, not per emission, so a long-lived flow keeps the cutoff
        // from when it was created. With 3 days on a Monday, overdue tasks and those due by
        // Thursday pass.
        val adjustedDate = LocalDate.now().plusDays(daysInAdvance)
        return fetchOpenTasks().map { tasks ->
            tasks.filter {
                // Tasks with no due date are dropped.
                it.getDueDate()?.let { date -> date.isBefore(adjustedDate) || date.isEqual(adjustedDate) } ?: false
            }.sortedByDescending { it.getDueDate() }
        }
    }

    suspend fun autoAdjustPriorities() {
        val now = LocalDate.now()
        // first() takes one snapshot, and each changed task is then saved by a separate update.
        fetchOpenTasks().first().forEach { task ->
            task.getDueDate()?.let {
                // Not after today means due today or overdue.
                if (!it.isAfter(now) && task.priorityEnum.value < TaskPriority.HIGH.value) {
                    task.priority = TaskPriority.HIGH.value
                    Timber.i("Adjusted Priority of ${task.localId} to ${task.priority}")
                    update(task)
                }
            }
        }
    }
}
