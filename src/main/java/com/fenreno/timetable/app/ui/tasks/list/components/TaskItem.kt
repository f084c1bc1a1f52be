package com.fenreno.timetable.app.ui.tasks.list.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenreno.database.room.RoomTask as Task
import com.fenreno.timetable.misc.DateFormats
import labels.priorityNameRes

/** Keeps the last row of a list clear of the floating action button. */
val VerticalSpaceBetweenContentAndFab = 100.dp

/**
 * One task row: a done box, the name, the due date and the priority. Tapping the box reports the
 * task's done state before the tap; tapping the row shows its details.
 */
@Composable
fun TaskItem(
    modifier: Modifier = Modifier,
    task: Task,
    onDone: (Boolean) -> Unit,
    onShowDetails: () -> Unit,
) {
    val done = task.isDone == true
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onShowDetails).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = done, onCheckedChange = { onDone(done) })
        Column(modifier = Modifier.padding(start = 8.dp)) {
            Text(task.name.orEmpty(), style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val due = task.getDueDate()?.format(DateFormats.shortDate())
            val priority = stringResource(priorityNameRes(task.priorityEnum))
            Text(if (due != null) "$due · $priority" else priority, style = MaterialTheme.typography.bodySmall)
        }
    }
}
