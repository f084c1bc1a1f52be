/*
 * Renders the exam list screen in Compose. It shows a scaffold with a settings action, a banner
 * for non-premium users, an add button, a tab row with open and closed counts, and a body chosen
 * by the view model's current state. State comes from ExamListViewModel flows and tab state. User
 * actions go back either as view-model calls (tab selection, deletion) or as NavController
 * navigation to HolidayListArgs destinations. A remembered flag, set by the add button and passed
 * to the dialog, controls whether the limit dialog is composed.
 */
package com.fenreno.timetable.app.ui.exams.list

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import appbar.HolidayAppBar as AppTopBar
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.exams.list.components.ExamEvaluationComponent
import com.fenreno.timetable.app.ui.exams.list.components.ExamItem
import com.fenreno.timetable.app.ui.exams.list.components.ExamTabs
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.ui.subject.detail.components.ExamLimitNotice
import com.fenreno.timetable.misc.Feedback
import com.fenreno.utils.ActivityNavigator
import com.fenreno.database.entity.Exam
import dialogs.ExamListDialog
import components.BottomBanner
import widgets.EmptyState
import widgets.ExamListLoading

@Composable
fun ExamListScreen(
    controller: NavController = rememberNavController(),
) {
    val context = LocalContext.current

    val viewModel: ExamListViewModel = viewModel()
    // collectAsState recomposes on each emission of stateFlow, and the one value is read both by
    // the add button through isAvailable and by Content to pick the body.
    val screenState by viewModel.stateFlow.collectAsState()

    // remember keeps the flag across recompositions, and the same MutableState is handed to the
    // dialog as showState so the dialog can also change it.
    val showMaxCountDialog = remember { mutableStateOf(false) }

    // The dialog exists in the composition only while the flag is true, and only the add button's
    // click sets it true.
    if (showMaxCountDialog.value) {
        val message = stringResource(id = R.string.holiday_count_reached)
        // Confirming in this dialog navigates to the HolidayListArgs.Export destination.
        ExamListDialog(
            message = message,
            showState = showMaxCountDialog,
            navigateCallback = { navigateToNewExamFromDialog(controller = controller) }
        )
    }

    Scaffold(
        topBar = {
            TopBar(context) {
                IconButton(onClick = { controller.navigate(HolidayListArgs.Settings) }) {
                    Icon(
                        painter = painterResource(id = R.drawable.outline_settings_24),
                        contentDescription = null
                    )
                }
            }
        },
        bottomBar = {
            if (!viewModel.isPremium()) {
                // isPremium is queried each time the bottom bar composes, so the banner appears or
                // disappears with whatever it returns then.
                BottomBanner(false)
            }
        },
        floatingActionButton = {
            if (screenState.isAvailable()) {
                // The initial value false means that, before the flow first emits, a click always
                // goes straight to creation.
                val maxExamsReached by viewModel.maxExamsReachedFlow.collectAsState(false)
                // The dialog opens only when maxExamsReached is true and canAddExam also returns
                // false; in every other case the click opens ExamCreation with a null id, where
                // editing an exam passes its localId instead.
                FloatingActionButton(
                    onClick = {
                        if (maxExamsReached && !viewModel.canAddExam()) {
                            showMaxCountDialog.value = true
                        } else {
                            controller.navigate(HolidayListArgs.ExamCreation(null))
                        }
                    },
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.baseline_add_24),
                            contentDescription = "Add exam"
                        )
                    }
                )
            }
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
            ) {
                // Reading intValue during composition subscribes to that state, so a tab change
                // made through selectTab recomposes the tabs.
                val selectedTabIndex = viewModel.tabIndex.intValue
                val firstTabCount by viewModel.openCountFlow.collectAsState()
                val secondTabCount by viewModel.closedCountFlow.collectAsState()
                ExamTabs(
                    selectedTabIndex,
                    firstTabCount,
                    secondTabCount,
                    viewModel::selectTab
                )

                // Content based on current state
                Content(screenState, viewModel, controller)
            }
        }
    )
}

@Composable
private fun Content(state: ExamListState, model: ExamListViewModel, controller: NavController) {

    // The cast requires the composition's context to be an Activity; any other context throws
    // ClassCastException here.
    val activity = LocalContext.current as Activity
    when (state) {
        is ExamListState.Empty -> {
            EmptyState(
                painter = painterResource(id = R.drawable.exams_empty),
                title = stringResource(id = R.string.exams_empty_title),
                message = stringResource(id = R.string.exams_empty_message),
            )
        }

        is ExamListState.Evaluation -> {
            // In the Evaluation state the component shows only while canAddExam is true; otherwise
            // the limit notice's upgrade click goes to the Export destination.
            if (model.canAddExam()) {
                ExamEvaluationComponent(state)
            } else {
                ExamLimitNotice(onUpgradeClick = { navigateToNewExam(controller) })
            }
        }

        is ExamListState.Content -> {
            LazyColumn {
                // Items are generated by index over state.exams, so each row reads its exam from
                // that same list.
                items(state.exams.size) { index ->
                    val exam = state.exams[index]
                    // Row click edits the exam via its localId, delete hands it to the view model,
                    // and card click passes the activity and exam to Feedback.openExamInfo.
                    ExamItem(
                        exam = exam,
                        onClick = { navigateToExamDetail(controller, exam) },
                        onDelete = { selectExam(model, exam) },
                        onCardClick = { openExamInfo(activity, exam) },
                    )
                    // A divider follows every row, including the last one before the spacer.
                    HorizontalDivider()
                }
                item {
                    // just some extra space at the bottom
                    Spacer(modifier = Modifier.size(80.dp))
                }
            }
        }

        is ExamListState.Loading -> {
            ExamListLoading()
        }
    }
}

private fun navigateToExamDetail(controller: NavController, exam: Exam) {
    controller.navigate(
        HolidayListArgs.ExamCreation(exam.localId),
    )
}

/**
 * No list is changed here; rows come from state.exams, so a deleted exam disappears only when the
 * view model emits a new state.
 */
private fun selectExam(model: ExamListViewModel, exam: Exam) {
    model.deleteEntity(exam)
}

private fun openExamInfo(activity: Activity, exam: Exam) {
    Feedback.openExamInfo(activity, exam)
}

/**
 * Like the dialog callback below, this targets HolidayListArgs.Export.
 */
private fun navigateToNewExam(controller: NavController) {
    controller.navigate(HolidayListArgs.Export)
}

private fun navigateToNewExamFromDialog(controller: NavController) {
    controller.navigate(HolidayListArgs.Export)
}

/**
 * The title is fixed and the back button is always shown; callers only supply the actions slot.
 */
@Composable
private fun TopBar(
    context: Context,
    actions: @Composable RowScope.() -> Unit = {},
) {
    AppTopBar(
        title = stringResource(id = R.string.holiday_list),
        showBackButton = true,
        onBackClick = { navigateHomeAndFinish(context) },
        actions = actions,
    )
}

/**
 * Opens the HomeActivity and finishes the current activity
 */
private fun navigateHomeAndFinish(context: Context) {
    // If context is not an Activity, the cast below throws after the navigation call has already
    // run.
    ActivityNavigator.navigate(context, HomeActivity::class)
    (context as Activity).finish()
}
