/*
 * Builds the Compose screen for creating or editing a task, backed by a TaskEditViewModel that is
 * also passed down as the TaskEditActions for every input. The screen collects the view model's
 * state as Compose state and loads an existing task only when a positive id is given. Each field
 * writes back through an action, and the new state flows back into the fields. Saving runs in a
 * coroutine and leaves the screen only when saveTask reports success. The priority slider maps the
 * TaskPriority entries onto evenly spaced stops between 0 and 1.
 */
package com.fenreno.timetable.app.ui.tasks.edit

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import appbar.HolidayAppBar
import com.fenreno.database.entity.TaskPriority
import com.fenreno.timetable.R
import datepicker.DatePickerField
import java.time.LocalDate
import java.time.format.FormatStyle
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope
import labels.priorityNameRes

@Composable
fun TaskEditScreen(
    taskId: Long = 0L,
    navController: NavController,
) {
    // viewModel() returns the instance owned by the nearest ViewModelStoreOwner, so the same
    // instance and its state survive recomposition and configuration changes.
    val viewModel: TaskEditViewModel = viewModel()
    // Collection pauses while the lifecycle is below STARTED, and uiState always holds the latest
    // value for the composables below.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    // Load the task once when the screen enters composition
    LaunchedEffect(Unit) {
        // The default id of 0, or any non-positive id, skips loading, so the screen starts from
        // whatever state the view model was created with.
        if (taskId > 0) {
            viewModel.initWithTaskId(taskId)
        }
    }

    Scaffold(
        topBar = {
            val activity = LocalContext.current as Activity // For finishing the activity
            HolidayAppBar(
                title = stringResource(R.string.edit_task),
                showBackButton = true,
                onBackClick = {
                    if (viewModel.isEditMode) {
                        // The exit path depends on isEditMode: in edit mode the whole host
                        // Activity is closed, otherwise only the top navigation destination is
                        // popped.
                        activity.finish()
                    } else {
                        navController.popBackStack()
                    }
                },
            ) {
                // The context is read here, during composition, because a composition local cannot
                // be read inside the click lambda that later uses it.
                val context = LocalContext.current
                IconButton(onClick = {
                    scope.launch {
                        // saveTask suspends and returns a Boolean. On false the screen stays open
                        // with the user's input intact, and neither navigation call runs.
                        if (viewModel.saveTask(context)) {
                            if (viewModel.isEditMode) { // Check if it was an edit operation
                                activity.finish()
                            } else {
                                navController.popBackStack()
                            }
                        }
                    }
                }) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            }
        },
    ) { paddingValues ->
        TaskEditContent(
            modifier = Modifier
                .padding(paddingValues)
                .padding(16.dp)
                .fillMaxWidth(),
            state = uiState,
            actions = viewModel
        )
    }
}

@Composable
@Suppress("DEPRECATION")
private fun TaskEditContent(
    modifier: Modifier,
    state: TaskEditState,
    actions: TaskEditActions,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        OutlinedTextField(
            value = state.title,
            onValueChange = { actions.setTitle(it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.title)) },
            singleLine = true,
        )

        // Description field with a minimum height
        OutlinedTextField(
            value = state.description,
            onValueChange = { actions.setDescription(it) },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 100.dp),
            label = { Text(stringResource(R.string.description)) },
            supportingText = { state.error?.let { Text(it) } }, // Use Text directly for supportingText
            isError = state.error != null,
        )

        // Date picker field
        val date = state.dueDate ?: LocalDate.now().plusDays(1)
        // When dueDate is null the picker shows tomorrow, but setDueDate is not called until the
        // user picks a date, so the state keeps null until then.
        DatePickerField(
            modifier = Modifier.fillMaxWidth(),
            date = date,
            onDateChange = { newDate: LocalDate -> actions.setDueDate(newDate) },
            label = stringResource(R.string.task_due_date),
            dateFormatStyle = FormatStyle.FULL,
        )

        PrioritySlider(state.priority, actions)
        SubjectSelection(state, actions)

        if (state.canDelete) {
            Button(
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {
                Text(stringResource(R.string.delete))
            }
        }
    }
}

@Suppress("DEPRECATION")
@Composable
private fun PrioritySlider(
    priority: TaskPriority,
    actions: TaskEditActions,
) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
    ) {
        // priorityNameRes turns the enum into a string resource id, so the label follows the
        // slider as the priority changes.
        Text(
            text = "${stringResource(R.string.priority)}: ${stringResource(priorityNameRes(priority))}",
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
        val entries = TaskPriority.entries
        // The priority's value is used as its position among the entries. With three entries,
        // value 1 gives 1 / 2 = 0.5. steps counts only the stops between the two ends, so size - 2
        // gives one stop per entry; three entries give one inner stop at 0.5.
        Slider(
            value = priority.value.toFloat() / (entries.size - 1),
            onValueChange = { onPrioritySelected(actions, it) },
            modifier = Modifier.fillMaxWidth(),
            valueRange = 0f..1f,
            steps = entries.size - 2,
        )
    }
}

private fun onPrioritySelected(
    actions: TaskEditActions,
    fraction: Float,
) {
    // The reverse of the slider mapping is to scale back to an index and round to the nearest
    // stop. With three entries, 0.74 × 2 = 1.48 rounds to 1. The !! throws if TaskPriority.of
    // returns null for that index.
    val newPriority = TaskPriority.of((fraction * (TaskPriority.entries.size - 1)).roundToInt())!!
    actions.setPriority(newPriority)
}

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("DEPRECATION")
@Composable
private fun SubjectSelection(
    state: TaskEditState,
    actions: TaskEditActions,
) {
    // Subject Selection
    var subjectDropdownExpanded by remember { mutableStateOf(false) }
    // The dropdown open flag is remembered per composition. Tapping the field toggles it, and
    // choosing an item or dismissing the menu closes it.
    ExposedDropdownMenuBox(
        expanded = subjectDropdownExpanded,
        onExpandedChange = { subjectDropdownExpanded = !subjectDropdownExpanded },
    ) {
        // The field is read-only, so it changes only through the menu. menuAnchor places the menu
        // against this field. With no subject selected, it shows the unknown label.
        OutlinedTextField(
            value = state.subject?.name ?: stringResource(R.string.unknown),
            onValueChange = {},
            readOnly = true,
            label = { Text(stringResource(R.string.subject)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = subjectDropdownExpanded) },
            colors = ExposedDropdownMenuDefaults.textFieldColors(),
            modifier = Modifier.fillMaxWidth().menuAnchor(),
        )
        ExposedDropdownMenu(
            expanded = subjectDropdownExpanded,
            onDismissRequest = { subjectDropdownExpanded = false },
        ) {
            // The selection is passed as the index into the current state.subjects list, so the
            // list must not change between showing the menu and the click. A subject with a null
            // name shows as an empty item.
            state.subjects.forEachIndexed { index, subject ->
                DropdownMenuItem(
                    text = { Text(subject.name ?: "") },
                    onClick = {
                        actions.selectSubject(index)
                        subjectDropdownExpanded = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }

}
