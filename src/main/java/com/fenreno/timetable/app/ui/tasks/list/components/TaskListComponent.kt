/*
 * Shows a list of tasks in a lazy column, sorted by the chosen order, or shows an empty-state
 * placeholder when there are no tasks. The sorted list is cached with remember and handed to
 * taskItems. taskItems keys each row by task id, wraps the two handlers in per-task callback
 * objects and adds padding after the last row.
 */
package com.fenreno.timetable.app.ui.tasks.list.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenreno.database.room.RoomTask as Task
import com.fenreno.timetable.R
import com.fenreno.timetable.app.tasks.TaskSortOrder

import java.time.LocalDate

import common.NoContent

@Composable
fun TaskListComponent(
    taskList: List<Task>,
    sortOrder: TaskSortOrder,
    onDone: (Task) -> Unit,
    onShowDetails: (Task) -> Unit,
) {
    // remember the sorted list so it is only re-sorted when the list or the order changes
    // sort list after $sortOrder
    val sortedTaskList: List<Task> = remember(taskList, sortOrder) {
        when (sortOrder) {
            TaskSortOrder.NAME -> taskList.sortedBy { it.name }
            // Tasks with no due date map to LocalDate.MAX, so they come last; sortedBy is stable,
            // so tasks with equal dates keep their incoming order.
            TaskSortOrder.DATE -> taskList.sortedBy { it.getDueDate() ?: LocalDate.MAX }
            // Sorts in descending order, so the highest priority value comes first; tasks with
            // equal priorities keep their incoming order.
            TaskSortOrder.PRIORITY -> taskList.sortedByDescending { it.priority }
        }
    }

    if(sortedTaskList.isEmpty()) {
        NoContent(
            icon = painterResource(id = R.drawable.ic_task_outline),
            title = stringResource(id = R.string.empty_tasks),
            text = stringResource(id = R.string.empty_tasks_sub),
        )
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            taskItems(sortedTaskList, onDone, onShowDetails)
        }
    }
}

private fun LazyListScope.taskItems(
    taskList: List<Task>,
    onDone: (Task) -> Unit,
    onShowDetails: (Task) -> Unit
) {
    items(
        count = taskList.size,
        key = { index -> taskList[index].id },
    ) { index ->
        val item = taskList[index]
        TaskItem(
            modifier = Modifier.animateItem(),
            task = item,
            onDone = remember(onDone, item) { DoneCallback(onDone, item) },
            onShowDetails = remember(onShowDetails, item) { DetailsCallback(onShowDetails, item) }
        )
    }
    // This extra item adds 100 dp of empty space after the last task, so that task can be scrolled
    // up away from the bottom edge.
    item {
        Spacer(modifier = Modifier.size(100.dp))
    }
}
