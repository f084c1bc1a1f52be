/*
 * Shows one subject's details, driven by the view model's state flow, which starts as Loading
 * until its first value arrives. The screen keeps two flags: one opens a delete confirmation,
 * which only appears once the subject is loaded; the other opens a holiday dialog when an exam
 * cannot be created. Back and delete both leave the screen the same way: finish the activity when
 * the view model is editable, otherwise pop the navigation stack. Ready draws the loaded content
 * as lessons, exams, tasks (or a plus button) and notes.
 */
package com.fenreno.timetable.app.ui.subject.detail.components

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import appbar.HolidayAppBar
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.app.ui.subject.detail.SubjectDetailState
import com.fenreno.timetable.app.ui.subject.detail.SubjectDetailViewModel
import com.fenreno.timetable.misc.IntentFactory
import confirmdialog.ConfirmDialog
import kotlinx.coroutines.launch
import messagedialog.HolidayDialog
import surface.MainSurface

@Composable
fun SubjectDetailScreen(
    navController: NavController,
    model: SubjectDetailViewModel = viewModel(),
) {

    // Collection pauses while the lifecycle is below STARTED, and the Loading default covers the
    // frames before the flow emits.
    val state = model.stateFlow
        .collectAsStateWithLifecycle(SubjectDetailState.Loading).value
    val context = LocalContext.current
    // The cast throws ClassCastException if this is composed from a context that is not an
    // Activity.
    val activity = context as Activity
    var showAlertDialog by remember { mutableStateOf(false) }
    // Requiring Loaded means that setting the flag while still loading shows nothing until the
    // subject arrives.
    if (showAlertDialog && state is SubjectDetailState.Loaded) {
        ConfirmDialog(
            title = state.subject.name ?: "",
            onConfirm = remember(model, activity, navController) {
                {
                    // Launched in viewModelScope, so navigation waits until deleteSubject() returns, and
                    // the job outlives this composable once it leaves the screen.
                    model.viewModelScope.launch {
                        model.deleteSubject()
                        // The exit rule matches onBackClick below, so deleting leaves the screen
                        // the same way that back does.
                        if (model.isEditable) {
                            activity.finish()
                        } else {
                            navController.popBackStack()
                        }
                    }
                }
            },
            onDismiss = remember { { showAlertDialog = false } },
        )
    }

    // The state holder itself, not its value, is handed to HolidayDialog as visible.
    val showHolidayDialog = remember { mutableStateOf(false) }
    if (showHolidayDialog.value) {
        val message = stringResource(com.fenreno.timetable.R.string.should_timetable_fill_holidays)
        HolidayDialog(
            text = message,
            visible = showHolidayDialog,
            onDismiss = remember(navController) {
                {
                    // Dismissing this dialog opens the Plus destination, not just closing it.
                    navController.navigate(HolidayListArgs.Plus)
                }
            },
        )
    }

    MainSurface {

        val backgroundColor = MaterialTheme.colorScheme.background
        // While state is Loading, the history action navigates with subject id 0L.
        Scaffold(
            topBar = {
                val title = when (state) {
                    // The Loading title comes from a string resource, so it follows the device
                    // locale.
                    SubjectDetailState.Loading -> stringResource(com.fenreno.timetable.R.string.loading)
                    is SubjectDetailState.Loaded -> state.subject.name!!
                }
                val onBackClick: () -> Unit = remember(model, activity, navController) {
                    {
                        // The same test decides how delete exits, after deleteSubject() completes.
                        if (model.isEditable) {
                            activity.finish()
                        } else {
                            navController.popBackStack()
                        }
                    }
                }
                HolidayAppBar(
                    title = title,
                    showBackButton = true,
                    onBackClick = onBackClick,
                    actions = {
                        IconButton(
                            onClick = {
                                val subjectId = (state as? SubjectDetailState.Loaded)?.subject?.id ?: 0L
                                navController.navigate(HolidayListArgs.Args(subjectId))
                            },
                        ) { Icon(Icons.Default.History, contentDescription = null) }

                        IconButton(
                            onClick = { showAlertDialog = true },
                        ) { Icon(Icons.Default.Delete, contentDescription = null) }
                    },
                )
            },
            floatingActionButton = {
                val isMaxExamsCountReached by model.maxExamsReachedFlow().collectAsStateWithLifecycle(false)
                SpeedDialFab(
                    onCreateTask = { navController.navigate(HolidayListArgs.Dashboard()) },
                    onCreateExam = {
                        if (isMaxExamsCountReached && !model.isEnabled()) {
                            // Example: with the exam limit reached and isEnabled() false, the
                            // dialog opens; if either condition does not hold, exam creation opens
                            // with a null examId.
                            showHolidayDialog.value = true
                        } else {
                            navController.navigate(HolidayListArgs.ExamCreation(examId = null))
                        }
                    },
                    onCreateLesson = { navController.navigate(HolidayListArgs.LessonEdit()) },
                )
            },
            content = { paddingValues ->
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .background(backgroundColor),
                    contentPadding = paddingValues,
                ) {
                    // Exactly one item is emitted for the current state, either the placeholder or
                    // the loaded content.
                    when (state) {
                        SubjectDetailState.Loading -> item {
                            LoadingPlaceholder()
                        }

                        is SubjectDetailState.Loaded -> item {
                            Ready(state, navController)
                        }
                    }

                    // The footer is added in both states, after the state item.
                    item { FooterSpacer() }
                }
            },
        )
    }
}

/**
 * Lays out the loaded subject's sections in a fixed order: lessons, exams, then tasks or a plus
 * button, then notes.
 */
@Composable
private fun Ready(
    state: SubjectDetailState.Loaded,
    controller: NavController,
) {
    LessonsList(
        lessons = state.lessons,
        onClick = remember(controller) { { controller.navigate(HolidayListArgs.Tasks) } },
    )
    ExamsList(
        exams = state.exams,
        onClick = remember(controller) { { controller.navigate(HolidayListArgs.Exams) } },
    )

    // When showTasks is false, the task list is replaced by a button leading to Plus.
    if (state.showTasks) {
        TasksList(
            tasks = state.tasks,
            onClick = remember(controller) { { controller.navigate(HolidayListArgs.Tasks) } },
        )
    } else {
        PlusButton(
            onClick = remember(controller) {
                { controller.navigate(HolidayListArgs.Plus) }
            },
        )
    }

    // Each notes click builds a new PendingIntent from this context and sends it at once; the
    // callback is rebuilt only when the context changes.
    val appContext = LocalContext.current
    NotesList(
        exams = state.notes,
        onClick = remember(appContext) {
            { IntentFactory.createPendingIntent(appContext).send() }
        },
    )
}
