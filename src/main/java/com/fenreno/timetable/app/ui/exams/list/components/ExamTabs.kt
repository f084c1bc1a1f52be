package com.fenreno.timetable.app.ui.exams.list.components

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenreno.timetable.R

/** The tabs of the exam list in ExamTabs order: open and closed with their counts, then the evaluation. */
@Composable
fun ExamTabs(selectedTabIndex: Int, openCount: Long, closedCount: Long, onSelect: (Int) -> Unit) {
    val titles = listOf(
        "${stringResource(R.string.open)} ($openCount)",
        "${stringResource(R.string.closed)} ($closedCount)",
        stringResource(R.string.grades),
    )
    TabRow(selectedTabIndex = selectedTabIndex) {
        titles.forEachIndexed { index, title ->
            Tab(selected = index == selectedTabIndex, onClick = { onSelect(index) }, text = { Text(title) })
        }
    }
}
