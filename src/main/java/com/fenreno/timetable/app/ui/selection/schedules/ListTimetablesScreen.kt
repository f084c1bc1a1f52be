/*
 * Shows a Compose screen that lists timetables from ListTimetablesViewModel inside
 * SelectionScaffold and marks the one whose id matches the current timetable as active. Two
 * view-model flows feed it: timetablesFlow supplies the rows, and timetables supplies the current
 * timetable. Create, rename, delete and row clicks are passed to the view model, and a row click
 * also shows a snackbar. One boolean state decides whether the quota dialog shows, and both the
 * screen and the dialog hold it.
 */
package com.fenreno.timetable.app.ui.selection.schedules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.app.ui.selection.SelectionScaffold
import dialogs.TimetableQuotaReachedDialog
import kotlinx.coroutines.launch

@Composable
fun ListTimetablesScreen(
    navController: NavController,
) {
    val viewModel: ListTimetablesViewModel = viewModel()
    // Starts as an empty list, so the first composition sorts nothing and runs the limit check on
    // an empty list until the flow emits.
    val listTimetables by viewModel.timetablesFlow.collectAsStateWithLifecycle(initialValue = emptyList())
    // Stays null until the flow emits, and while null each row's id is compared with null to
    // decide selection.
    val currentTimetable by viewModel.timetables.collectAsStateWithLifecycle(initialValue = null)
    val snackbarHostState = remember { SnackbarHostState() }
    // The MutableState object itself is passed to the dialog as visible, so the dialog and this
    // screen share one flag instead of a copied Boolean.
    val limitReachedDialogVisible = remember {
        mutableStateOf(false)
    }

    if (limitReachedDialogVisible.value) {
        TimetableQuotaReachedDialog(
            title = stringResource(id = R.string.frontend_select_schedule),
            visible = limitReachedDialogVisible,
            onPlusClick = { navController.navigate(HolidayListArgs.Plus) },
        )
    }

    // Rows are sorted by name again on every recomposition. resultKey is "timetable_id" only when
    // showHolidays is set, and finishOnBack follows showExams.
    SelectionScaffold(
        title = stringResource(id = R.string.frontend_select_schedule),
        entities = listTimetables.sortedBy { it.name },
        navController = navController,
        resultKey = if (viewModel.showHolidays) "timetable_id" else null,
        finishOnBack = viewModel.showExams,
        snackBarHostState = snackbarHostState,
        // when the limit is reached, creating a timetable shows the quota dialog instead
        onAddClick = if (viewModel.isTimetableLimitReached(listTimetables.map { it.timetable })) {
            { limitReachedDialogVisible.value = true }
        } else {
            null
        },
        onEntityClick = {
            viewModel.setActiveTimetable(it.timetable)
            // show a snackbar to inform the user that the timetable has been set as active
            viewModel.viewModelScope.launch {
                // Launched in viewModelScope, so the coroutine is tied to the view model's
                // lifetime rather than to this composable's composition.
                snackbarHostState.showSnackbar("Timetable ${it.name} is now active")
            }
        },
        onCreate = { viewModel.createTimetable(it) },
        onRename = { originTimetable, newName ->
            viewModel.updateTimetable(originTimetable.timetable.copy(name = newName))
        },
        onDelete = { viewModel.deleteTimetable(it.timetable) },
        itemContent = { timetableEntry, itemModifier ->
            TimetableListItem(
                timetableEntry = timetableEntry,
                modifier = itemModifier,
                selected = timetableEntry.id == currentTimetable?.id
            )
        }
    )
}

@Composable
private fun TimetableListItem(
    timetableEntry: TimetableWithStats,
    modifier: Modifier,
    selected: Boolean
) {

    // The highlight is applied before fillMaxWidth and padding, so the rounded 16dp background
    // spans the full width including the 16dp inner padding. Padding applied first would shrink
    // it.
    Column(
        modifier = modifier
            .then(
                if (selected)
                    Modifier.background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = RoundedCornerShape(16.dp)
                    )
                else Modifier
            )
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center

    ) {
        Row {
            // weight(1f) gives the name all width left over by the badge, pushing the badge to the
            // row's end. The !! throws if the entry has a null name.
            Text(
                modifier = Modifier.weight(1f),
                text = timetableEntry.name!!,
                color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
            // The badge appears only on the selected row, which matches the row whose id equals
            // the current timetable's.
            if (selected) {
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = MaterialTheme.colorScheme.onPrimaryContainer
                ) {
                    Text(
                        text = "Active",
                        modifier = Modifier.padding(2.dp),
                        color = MaterialTheme.colorScheme.primaryContainer,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        // Shows the raw count with a fixed label, so a count of 3 renders as "3 Lessons". The exam
        // line below follows the same pattern.
        Text(
            text = "${timetableEntry.lessonCount} Lessons",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
        Text(
            text = "${timetableEntry.examCount} Exams",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
    }


}
