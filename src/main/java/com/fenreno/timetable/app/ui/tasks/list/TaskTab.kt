package com.fenreno.timetable.app.ui.tasks.list

import androidx.compose.runtime.Composable

/** One tab of the task list: its label, whether the sort menu applies, and its page. */
class TaskTab(
    val label: String,
    val hasSortMenu: Boolean = true,
    val content: @Composable () -> Unit,
)
