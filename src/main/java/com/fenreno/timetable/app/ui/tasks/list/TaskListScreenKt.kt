/*
 * Shows tasks in three swipeable pages whose tab row and pager share one PagerState, so tapping a
 * tab scrolls the pager and swiping moves the tab highlight. Each page's content lambda collects
 * its own view-model flow. The remembered sortOrder, selectedTask and showLimitDialog states are
 * shared by the top bar, the pages, the FAB and the dialogs. Picking a task on any page sets
 * selectedTask, which opens the details dialog composed after the Scaffold.
 */
package com.fenreno.timetable.app.ui.tasks.list

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import appbar.HolidayAppBar
import com.fenreno.database.room.RoomTask as Task
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.app.tasks.TaskSortOrder
import com.fenreno.timetable.app.ui.home.activity.HomeActivity
import com.fenreno.timetable.app.ui.tasks.list.components.ArchivedTasksList
import com.fenreno.timetable.app.ui.tasks.list.components.TaskDetailsDialog
import com.fenreno.timetable.app.ui.tasks.list.components.TaskListComponent
import com.fenreno.timetable.app.ui.tasks.list.components.TaskSortMenu
import com.fenreno.utils.launchActivity
import dialogs.LimitReachedDialog
import kotlinx.coroutines.launch

/**
 * Root screen for the task list: top app bar, tab row, pager and FAB.
 *
 * Tabs:
 * - two task list tabs that support the sort menu
 * - an archive tab
 */
@Composable
fun TaskListScreen(
    navController: NavController,
    viewModel: TaskListModel = viewModel<TaskListViewModel>()
) {
    // animateScrollToPage is a suspend function, so tab clicks launch it in this composition-bound
    // scope.
    val coroutineScope = rememberCoroutineScope()

    // Sort order only applies to tabs that show the sort menu
    var sortOrder by remember { mutableStateOf(TaskSortOrder.PRIORITY) }
    // The page count must match the size of tabs, because both the top bar and the pager index
    // tabs by page number; a mismatch would throw an index error.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // One selection holder serves all three pages; a non-null value shows the details dialog, and
    // only onDismiss resets it to null.
    val selectedTask = remember { mutableStateOf<Task?>(null) }

    // Build tab descriptors
    val tabs = listOf(
        TaskTab(stringResource(2131951900)) {
            // Collecting inside the page lambda means a flow is only subscribed while its page is
            // composed; the emptyList initial value renders an empty list until the first
            // emission.
            val tasks = viewModel.getAllTasks().collectAsStateWithLifecycle(emptyList()).value
            TaskListComponent(
                taskList = tasks,
                sortOrder = sortOrder,
                onDone = { viewModel.setTaskDone(it) },
                onShowDetails = { selectedTask.value = it }
            )
        },
        TaskTab(stringResource(2131952183)) {
            // Uses the same pattern as the first tab, but takes its rows from getRecentTasks.
            val tasks = viewModel.getRecentTasks().collectAsStateWithLifecycle(emptyList()).value
            TaskListComponent(
                taskList = tasks,
                sortOrder = sortOrder,
                onDone = { viewModel.setTaskDone(it) },
                onShowDetails = { selectedTask.value = it }
            )
        },
        TaskTab("Archive", false) {
            // The false flag turns off hasSortMenu, so the top bar hides TaskSortMenu while this
            // page is current.
            ArchivedTasksList(viewModel) { selectedTask.value = it }
        }
    )

    // Passed to LimitReachedDialog as the MutableState holder itself rather than as a Boolean.
    val showLimitDialog = remember { mutableStateOf(false) }

    // Holiday limit dialog
    if (showLimitDialog.value) {
        // The dialog's action navigates to HolidayListArgs.Plus.
        LimitReachedDialog(stringResource(R.string.holiday_limit_title), showLimitDialog) {
            navController.navigate(HolidayListArgs.Plus)
        }
    }

    // Composition locals can only be read during composition, so the context is captured here for
    // the back-click lambda; the cast there requires the host to be an Activity.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            HolidayAppBar(
                title = stringResource(R.string.app_title_task_list),
                showBackButton = true,
                onBackClick = {
                    launchActivity(context, HomeActivity::class)
                    (context as Activity).finish()
                },
                actions = {
                    if (tabs[pagerState.currentPage].hasSortMenu) {
                        // Setting sortOrder recomposes both list tabs, since each passes it to
                        // TaskListComponent.
                        TaskSortMenu { sortOrder = it }
                    }
                }
            )
        },
        floatingActionButton = {
            val maxTasksReached = viewModel.maxTasksReachedFlow().collectAsState(false)
            FloatingActionButton(
                onClick = {
                    if (maxTasksReached.value && !viewModel.isTaskLimitReached()) {
                        // For example, a flow value of true and an isTaskLimitReached() result of
                        // false opens the dialog; every other combination falls through to
                        // navigation.
                        showLimitDialog.value = true
                    } else {
                        // With no id this opens Dashboard for a new task, unlike the edit path,
                        // which passes the task's id.
                        navController.navigate(HolidayListArgs.Dashboard())
                    }
                }
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // selectedTabIndex follows pagerState.currentPage, so the pager is the single source
            // of truth for which tab is highlighted.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The tab index equals the page index, which is what lets onClick scroll straight
                // to the matching page.
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        },
                        text = {
                            Text(tab.label, overflow = TextOverflow.Ellipsis, maxLines = 1)
                        }
                    )
                }
            }
            // The pager composes pages on demand, which is what starts and stops each tab's flow
            // collection.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { pageIndex ->
                tabs[pageIndex].content()
            }
        }
    }

    // Details of the tapped task
    val currentSelectedTask = selectedTask.value
    // The value is copied into a local first so the null check smart-casts it, and the dialog is
    // placed after the Scaffold so it is drawn above it.
    if (currentSelectedTask != null) {
        // Edit passes the task's id to Dashboard, and delete is handed to the view model.
        TaskDetailsDialog(
            task = currentSelectedTask,
            onDismiss = { selectedTask.value = null },
            onEditClicked = { navController.navigate(HolidayListArgs.Dashboard(it.id)) },
            onDeleteRequested = { viewModel.deleteTask(it) }
        )
    }
}
