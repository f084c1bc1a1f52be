/*
 * Shows the form for creating or editing an exam, driven by ExamEditViewModel and the
 * ExamFormState it exposes. The top-level composable reads subject, exam type and exam group ids
 * from the current back stack entry's saved state handle and passes them to the model. It shows a
 * loading indicator until the form state exists. Saving runs in the model's scope: an edited exam
 * closes the screen at once, while a new exam is kept in local state so that a calendar dialog
 * replaces the form. EditColumn lays out the field composables, which read the same state and
 * write changes back through model setters or navigate to pick screens.
 */
package com.fenreno.timetable.app.ui.exams.edit

import android.app.Activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.app.ui.settings.ExamMode
import com.fenreno.timetable.misc.Feedback

import com.fenreno.color.models.getTextBlackWhite
import com.fenreno.database.entity.Exam
import examcategory.ExamCategorySpinner
import logging.AppLogger
import pickers.DateEdit
import pickers.TimeEdit
import widgets.ConditionalOutlinedButton
import widgets.LoadingIndicator

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExamEditScreen(navController: NavHostController) {

    val model: ExamEditViewModel = viewModel()

    // Selections handed over through the saved state handle of the current entry
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This runs on every recomposition, and the keys are only read, never removed, so the same id
    // can reach a setter more than once.
    navBackStackEntry?.savedStateHandle?.let { handle ->
        handle.get<Long>("subject_id")?.let { model.setSubject(it) }
        handle.get<Long>("exam_type_id")?.let { model.setExamType(it) }
        handle.get<Long>("exam_group_id")?.let { model.setExamGroup(it) }
    }

    val formState: ExamFormState? by model.formState.collectAsState()

    // Stays null while the form is shown; a non-null value swaps the content for
    // SendToCalendarDialog.
    var saved: Exam? by remember { mutableStateOf(null) }

    Scaffold(
        modifier = Modifier,
        topBar = {
            TopAppBar(
                title = {
                },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .shadow(4.dp),
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                actions = {
                    IconButton(
                        onClick = {
                            model.viewModelScope.launch {
                                // The save runs in viewModelScope, not a composition scope. The
                                // button is enabled only when formState.isValid is true. When
                                // editing, the screen is popped right away; for a new exam the
                                // returned Exam goes into saved, which recomposes into the dialog.
                                val context = navController.context
                                val exam = model.saveState(context)
                                AppLogger.log("Exam saved, close edit screen")
                                if (model.isEditing) {
                                    navController.popBackStack()
                                } else {
                                    saved = exam
                                }
                            }
                        },
                        enabled = formState?.isValid == true
                    ) {
                        Icon(
                            Icons.Default.Done,
                            contentDescription = null
                        )
                    }
                },
            )
        }
    ) { paddingValues ->
        formState?.let { form ->
            saved?.let { exam ->
                val activity = LocalContext.current as Activity
                // The !! means this branch throws if the saved form has no subject.
                val subjectName = form.subject?.name!!
                // Both callbacks clear saved before popping, so the dialog is not shown again if
                // the screen recomposes. The second callback first passes the activity and exam to
                // Feedback.addToCalendar.
                SendToCalendarDialog(
                    subjectName,
                    {
                        saved = null
                        navController.popBackStack()
                    },
                    {
                        Feedback.addToCalendar(activity, exam)
                        saved = null
                        navController.popBackStack()
                    }
                )
            } ?: EditColumn(paddingValues, form, navController, model)
        } ?: run {
            // Shown for as long as formState is null.
            LoadingIndicator()
        }
    }
}


@Composable
private fun EditColumn(
    paddingValues: PaddingValues,
    state: ExamFormState,
    navController: NavHostController,
    model: ExamEditViewModel
) {
    // Basic is used until modeFlow emits its first value.
    val mode by model.modeFlow.collectAsState(ExamMode.Basic)

    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background)
            .padding(8.dp)
    ) {

        ChooseSubjectButton(state, navController)
        ChooseExamTypeButton(state, navController)

        DateTimeRow(
            time = state.time,
            onDateChange = { model.setDate(it) },
            onTimeChange = { model.setTime(it) }
        )

        // advancedMode takes model.isStudent, which is separate from the ExamMode passed as mode.
        // Weight, score and the toggle each go to their own model setter.
        ExamCategorySpinner(
            category = state.category,
            advancedMode = model.isStudent,
            mode = mode,
            onWeightChanged = { model.setWeight(it) },
            onScoreChanged = { model.setGrade(it) },
            onToggleChanged = { model.setWithoutGrade(it) },
        )

        // The exam group picker appears only in Advanced mode; in Basic mode any group already in
        // the state stays but is not shown.
        if (mode == ExamMode.Advanced) {
            ExamGroupButton(state, navController)
        }
        
        NoteButtonAndInputField(model)
        
        ScheduleButton(mode, state)

        // Adds 256 dp of empty space below the last field, which lengthens the scrollable content.
        Spacer(
            modifier = Modifier.height(256.dp)
        )
    }
}

@Composable
private fun ExamGroupButton(
    state: ExamFormState,
    navController: NavHostController
) {
    // The boolean tells the button whether a group is already chosen. A pick made on the exam
    // group list can only reach the model through the exam_group_id key that ExamEditScreen reads.
    ConditionalOutlinedButton(
        Modifier.fillMaxWidth(),
        state.group != null,
        { navController.navigate(HolidayListArgs.ExamGroupArgs(true)) },
    ) {
        // The !! throws if a chosen group has a null name.
        Text(
            if (state.group != null) state.group.name!!
            else stringResource(R.string.exam_group_select)
        )
    }
}

@Composable
private fun NoteButtonAndInputField(
    model: ExamEditViewModel
) {
    val note by model.noteFlow.collectAsState()
    // The initial value comes from the note at first composition and is not keyed, so later note
    // changes never reset it. For example, a null note starts hidden; one tap flips it to true,
    // and the field then stays visible even if the text is cleared.
    val showNoteField = remember { mutableStateOf(!note.isNullOrEmpty()) }

    if (showNoteField.value) {
        OutlinedTextField(
            value = note ?: "",
            onValueChange = { model.setNote(it) },
            label = { Text("Note") },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        )
    } else {
        // The field is hidden when this runs, so the toggle always sets the flag to true.
        Button(
            onClick = { showNoteField.value = !showNoteField.value },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Add note")
        }
    }
}

@Composable
private fun ScheduleButton(
    mode: ExamMode,
    state: ExamFormState
) {
    // Shown only in Advanced mode, and always disabled. It displays the timetable name, or an
    // empty label when there is no timetable.
    if (mode == ExamMode.Advanced) {
        Button(
            onClick = { },
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            enabled = false,
        ) {
            Text(
                text = state.timetable?.name ?: ""
            )
        }
    }
}

@Composable
private fun ChooseExamTypeButton(state: ExamFormState, navController: NavHostController) {
    // Same pattern as the group button: the boolean reports whether a type is set, and the pick
    // returns through the exam_type_id key.
    ConditionalOutlinedButton(
        Modifier.fillMaxWidth(),
        state.type != null,
        { navController.navigate(HolidayListArgs.ExamTypeArgs(true)) },
    ) {
        Text(
            text = if (state.type != null) state.type.name!!
            else stringResource(R.string.exam_type_select)
        )
    }
}

@Composable
private fun ChooseSubjectButton(state: ExamFormState, navController: NavHostController) {
    val subject = state.subject

    // With a subject chosen, the button takes the subject's materialColor as its container and
    // getTextBlackWhite of that same color as its text color. Otherwise it uses the default button
    // colors.
    Button(
        onClick = { navController.navigate(HolidayListArgs.ListSubjectsArgs(true, false)) },
        modifier = Modifier.fillMaxWidth(),
        colors = if (subject != null) {
            ButtonDefaults.buttonColors(
                containerColor = Color(subject.materialColor.toColor()),
                contentColor = Color(subject.materialColor.getTextBlackWhite())
            )
        } else {
            ButtonDefaults.buttonColors()
        },
    ) {
        Text(
            text = if (subject != null) subject.name!!
            else stringResource(R.string.subject_select)
        )
    }
}

@Composable
private fun DateTimeRow(
    time: LocalDateTime,
    onDateChange: (LocalDate) -> Unit,
    onTimeChange: (LocalTime) -> Unit
) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights of 2 and 1 give the date about two thirds of the row and the time one third.
        // Each editor receives only its own part of the LocalDateTime, and setDate and setTime
        // each get only that part back.
        DateEdit(
            modifier = Modifier
                .weight(2f)
                .padding(end = 4.dp),
            date = time.toLocalDate(),
            onDateChange = onDateChange
        )

        TimeEdit(
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
            time = time.toLocalTime(),
            onTimeChange = onTimeChange
        )
    }
}
