/*
 * Renders the lesson edit screen as a scaffold whose top bar offers back and save, with a snackbar
 * host and a two-tab body. The selected tab lives in the view model's selectedIndexFlow: tab
 * clicks write to it and the screen collects it, so the body follows the view model rather than
 * local state. On each composition, the current back stack entry's saved state handle is passed to
 * the view model before anything is drawn. Saving needs a chosen subject. Without one, a snackbar
 * asks for it; with one, the lesson is saved and the screen is left.
 */
package com.fenreno.timetable.app.ui.lesson.edit

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import appbar.HolidayAppBar
import com.fenreno.timetable.R
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Top bar whose back and save actions leave the screen the same way, by finishing the activity or
 * popping the back stack.
 */
@Composable
private fun LessonEditAppBar(
    viewModel: LessonEditViewModel,
    navController: NavController,
    snackbarHostState: SnackbarHostState
) {
    // The cast assumes the composition's context is an Activity; any other context throws here.
    val activity = LocalContext.current as Activity
    val title = stringResource(R.string.title_edit_lesson)
    // A lesson opened with the route flag is edited in its own activity, so leaving closes it
    // instead of popping back.
    val navigateUp: () -> Unit = {
        if (viewModel.routeFlag) activity.finish() else navController.popBackStack()
    }

    HolidayAppBar(
        title = title,
        showBackButton = true,
        onBackClick = navigateUp,
        actions = {
            val selectSubjectMessage = stringResource(R.string.select_subject_first)
            val onSave: () -> Unit = {
                AppLogger.log("Save lesson clicked")
                val subject = viewModel.subjectFlow.value
                if (subject == null) {
                    // showSnackbar suspends until the snackbar is dismissed, so it is launched in
                    // a coroutine rather than called from the click handler.
                    viewModel.viewModelScope.launch {
                        snackbarHostState.showSnackbar(selectSubjectMessage, withDismissAction = true)
                    }
                } else {
                    viewModel.viewModelScope.launch {
                        // Navigation runs only after save returns, so the screen stays open until
                        // saving is done.
                        viewModel.save(activity, subject)
                        if (viewModel.routeFlag) {
                            activity.finish()
                        } else {
                            navController.popBackStack()
                        }
                    }
                }
            }
            IconButton(onClick = onSave) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        }
    )
}

@Composable
private fun LessonEditContent(
    modifier: Modifier,
    selectedIndex: State<Int>,
    tabs: List<String>,
    viewModel: LessonEditViewModel,
    navController: NavController
) {
    Column(modifier = modifier) {
        TabRow(
            selectedTabIndex = selectedIndex.value,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Clicking a tab only writes its index into the view model's flow; the highlight and
            // the body change when that value comes back through the collected state.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedIndex.value == index,
                    onClick = { viewModel.selectedIndexFlow.value = index },
                    text = { Text(title) }
                )
            }
        }
        // Index 0 shows the details tab and 1 the schedule tab, matching the order of the tabs
        // list; any other index leaves the area below the tab row empty.
        when (selectedIndex.value) {
            0 -> LessonEditDetailsTab(viewModel) { navController.navigate(it) }
            1 -> LessonEditScheduleTab(viewModel) { navController.navigate(it) }
            else -> {}
        }
    }
}

@Composable
fun LessonEditScreen(
    viewModel: LessonEditViewModel = viewModel(),
    navController: NavController
) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Runs on every recomposition while an entry exists, so the view model receives the saved
    // state handle repeatedly.
    backStackEntry?.savedStateHandle?.let { viewModel.updateFromBackStackSavedState(it) }

    val selectedIndex = viewModel.selectedIndexFlow.collectAsStateWithLifecycle()
    // The order of these titles must match the branches of the when in LessonEditContent.
    val tabs = listOf(
        stringResource(R.string.details).uppercase(),
        stringResource(R.string.times).uppercase()
    )
    // remember keeps one host across recompositions, so the app bar and the SnackbarHost share the
    // same instance.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        topBar = {
            LessonEditAppBar(
                viewModel = viewModel,
                navController = navController,
                snackbarHostState = snackbarHostState
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { innerPadding ->
            LessonEditContent(
                modifier = Modifier.padding(innerPadding).fillMaxSize(),
                selectedIndex = selectedIndex,
                tabs = tabs,
                viewModel = viewModel,
                navController = navController
            )
        }
    )
}
