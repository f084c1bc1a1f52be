/*
 * Shows the archived tasks that the view model publishes, with a placeholder when there are none
 * and otherwise a scrolling column of task rows. A row's done toggle goes back to the view model,
 * which reopens the task or marks it done. A tap passes the task to the caller's details callback.
 */
package com.fenreno.timetable.app.ui.tasks.list.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenreno.database.room.RoomTask as Task
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.tasks.list.TaskListModel

import common.NoContent

/**
 * List of archived tasks.
 */
@Composable
fun ArchivedTasksList(
    viewModel: TaskListModel,
    onShowDetails: (Task) -> Unit
) {
    // The list starts empty, so the placeholder can show until the flow's first value arrives.
    val items by viewModel.archived.collectAsState(initial = emptyList())

    if (items.isEmpty()) {
        NoContent(
            icon = painterResource(R.drawable.archive_outline),
            title = stringResource(R.string.nothing_archived),
            text = stringResource(R.string.nothing_archived_details)
        )
    } else LazyColumn(
        modifier = Modifier.fillMaxSize().animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Keying rows by id lets animateItem follow a task as it moves or leaves; Compose requires
        // these keys to be unique.
        items(items, key = { it.id }) { task ->
            TaskItem(
                modifier = Modifier.animateItem(),
                task = task,
                onDone = { isArchived ->
                    if (isArchived) {
                        viewModel.setTaskOpen(task)
                    } else {
                        viewModel.setTaskDone(task)
                    }
                },
                onShowDetails = {
                    onShowDetails(task)
                }
            )
        }
        // Adds a blank gap of VerticalSpaceBetweenContentAndFab after the last row, and it scrolls
        // with the list.
        item {
            Spacer(modifier = Modifier.height(VerticalSpaceBetweenContentAndFab))
        }
    }
}
