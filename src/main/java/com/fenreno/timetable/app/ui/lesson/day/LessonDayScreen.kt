/*
 * Shows one day of the timetable. The selected date and that day's lessons, exams, tasks and
 * holidays are collected from a LessonDayViewModel as lifecycle-aware state and laid out under a
 * date header. The date lives in the view model's date flow, and both the header callbacks and a
 * horizontal swipe write the neighbouring day into it. Tapping a lesson opens its subject, and the
 * floating button opens the lesson editor with no arguments. A long press stores the lesson so
 * that a context menu for edit, copy or delete is drawn until it is dismissed.
 */
package com.fenreno.timetable.app.ui.lesson.day

import DateHeader
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.material3.Divider
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs.LessonEdit
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs.SubjectDetail
import components.BreakDuration
import components.EmptyDay
import components.HolidayHeader
import components.HolidayName
import components.LessonItem
import java.time.Duration
import java.time.LocalDate
import menu.LessonItemCm
import com.fenreno.database.entity.Lesson as LessonTime
import theme.AppTheme

/**
 * By default the view model is a LessonDayViewModelImpl obtained through viewModel(), so it is
 * scoped to the nearest ViewModelStoreOwner; callers can pass any other LessonDayViewModel
 * instead.
 */
@Composable
fun LessonDayScreen(
    navController: NavController,
    viewModel: LessonDayViewModel = viewModel<LessonDayViewModelImpl>(),
) {
    // Holds the summed horizontal drag of the current gesture in pixels. It is reset to zero on
    // end and on cancel, so each swipe is judged on its own.
    var dragOffset by remember { mutableFloatStateOf(0f) }

    // LocalDate.now() is shown only until the flow delivers its first value. The same
    // getDateFlow() object is later written through .value, so it has to be a mutable flow.
    val currentDate by viewModel.getDateFlow().collectAsStateWithLifecycle(LocalDate.now())
    // With these empty initial lists and no holidays, the first frame takes the EmptyDay branch
    // until real data is collected.
    val lessons by viewModel.lessonFlow.collectAsStateWithLifecycle(emptyList())
    val exams by viewModel.examFlow.collectAsStateWithLifecycle(emptyList())
    val tasks by viewModel.taskFlow.collectAsStateWithLifecycle(emptyList())
    val holidays by viewModel.holidayFlow.collectAsStateWithLifecycle(emptyList())
    // A non-null value here makes the context menu at the bottom appear. Plain remember keeps it
    // across recompositions only.
    var selectedLesson by remember { mutableStateOf<LessonTime?>(null) }

    AppTheme {
        Scaffold(
            floatingActionButton = {
                FloatingActionButton(onClick = { navController.navigate(LessonEdit()) }) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        ) { paddingValues ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                Row {
                    IconButton(
                        onClick = { /* ignore */ },
                        modifier = Modifier.align(Alignment.CenterVertically)
                    ) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }

                    // Both callbacks compute from the collected currentDate, so on a Monday the
                    // first one sets Sunday and the second sets Tuesday.
                    DateHeader(
                        Modifier
                            .padding(start = 8.dp)
                            .padding(end = 16.dp)
                            .padding(vertical = 8.dp),
                        currentDate,
                        { viewModel.getDateFlow().value = currentDate.minusDays(1) },
                        { viewModel.getDateFlow().value = currentDate.plusDays(1) }
                    )
                }

                Divider(
                    color = MaterialTheme.colorScheme.outline,
                    modifier = Modifier.shadow(2.dp)
                )

                // swiping horizontally switches to the previous / next day
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 8.dp)
                        .pointerInput(Unit) {
                            // The offset sums every dragAmount of the gesture. For example, drags
                            // of +60 and +50 total 110, which is above 100 and moves to the
                            // previous day, while a total of -80 leaves the date unchanged. The
                            // threshold is in raw pixels, so the physical swipe length depends on
                            // screen density.
                            detectHorizontalDragGestures(
                                onDragEnd = {
                                    if (dragOffset > 100f) {
                                        // A rightward swipe (positive offset) goes back one day.
                                        viewModel.getDateFlow().value = currentDate.minusDays(1)
                                    } else if (dragOffset < -100f) {
                                        // A leftward swipe (negative offset) goes forward one day.
                                        viewModel.getDateFlow().value = currentDate.plusDays(1)
                                    }
                                    dragOffset = 0f
                                },
                                onDragCancel = { dragOffset = 0f },
                                onHorizontalDrag = { change, dragAmount ->
                                    change.consume()
                                    dragOffset += dragAmount
                                }
                            )
                        }
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surface)
                    ) {
                        // Exams are drawn first, one padded row each, above the task header.
                        if (exams.isNotEmpty()) {
                            exams.forEach { exam ->
                                LessonDayExamItem(
                                    Modifier
                                        .padding(horizontal = 8.dp)
                                        .padding(vertical = 4.dp),
                                    exam
                                )
                            }
                        }

                        if (tasks.isNotEmpty()) {
                            // The whole task list is given to a single header, and clicking it
                            // opens the tasks route rather than one task.
                            HolidayHeader(
                                Modifier
                                    .padding(horizontal = 8.dp)
                                    .padding(vertical = 4.dp),
                                tasks,
                                onClick = { navController.navigate(HolidayListArgs.Tasks) })
                        }

                        // Divides the exam and task section from the day's content, drawn only
                        // when at least one of the two lists has entries.
                        if (exams.isNotEmpty() || tasks.isNotEmpty()) {
                            Divider(
                                color = MaterialTheme.colorScheme.outlineVariant,
                                modifier = Modifier.padding(vertical = 4.dp),
                                thickness = 2.dp
                            )
                        }

                        // A holiday takes precedence, so if the holiday list has any entry only
                        // the first one's name is shown and lessons are hidden even when present.
                        // The !! throws if that name is null.
                        if (holidays.isNotEmpty()) {
                            HolidayName(name = holidays.first().name!!)
                        } else if (lessons.isEmpty()) {
                            // The icon is chosen by the view model from currentDate.
                            EmptyDay(
                                text = stringResource(2131952146),
                                painter = painterResource(viewModel.getDayIconRes(currentDate))
                            )
                        } else {
                            // lessons with the breaks between them
                            lessons.forEachIndexed { index, lesson ->
                                if (index > 0) {
                                    // Relies on the lessons arriving in time order, since each
                                    // break is measured against the lesson just before it in the
                                    // list.
                                    val prevLesson = lessons[index - 1]
                                    // An earlier end of 09:45 and a start of 10:00 give 15 minutes
                                    // and a BreakDuration row. Back-to-back or overlapping lessons
                                    // give zero or a negative value and no row, as does a gap
                                    // under one minute, because toMinutes truncates.
                                    val breakDuration = Duration.between(prevLesson.end, lesson.start)
                                    if (breakDuration.toMinutes() > 0) BreakDuration(breakDuration)
                                }
                                // When the week mode is null, no colour is passed and LessonItem
                                // gets null.
                                val weekMode = viewModel.getWeekMode()
                                // Both click callbacks receive the lesson from LessonItem. A tap
                                // navigates by its subject id, and a long press stores it to open
                                // the menu.
                                LessonItem(
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                        .padding(vertical = 4.dp),
                                    lesson = lesson,
                                    color = weekMode?.let { lesson.colorFor(it) },
                                    onClick = { navController.navigate(SubjectDetail(it.subject.id)) },
                                    onLongClick = { selectedLesson = it }
                                )
                            }
                        }
                    }
                }
            }
        }

        // Drawn after the Scaffold inside AppTheme, so the menu sits over the screen. Edit and
        // copy both open LessonEdit with this lesson's id, copy adds isCopy = true, delete is
        // passed to the view model, and only onDismiss clears the selection here.
        selectedLesson?.let { lesson ->
            LessonItemCm(
                lesson = lesson,
                onEdit = {
                    navController.navigate(LessonEdit(lesson.id))
                },
                onCopy = {
                    navController.navigate(LessonEdit(lesson.id, isCopy = true))
                },
                onDelete = {
                    viewModel.deleteLesson(lesson)
                },
                onDismiss = { selectedLesson = null }
            )
        }
    }
}
