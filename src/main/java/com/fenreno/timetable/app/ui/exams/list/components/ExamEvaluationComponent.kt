/*
 * Renders the exam evaluation screen as one scrolling list: an overall card, a grouping selector,
 * and then one collapsible card per group of exams. ExamEvaluationComponent owns the chosen
 * GroupingType and passes it down to BreadcrumbNavigation, which reports clicks back through
 * onSelected. It also buckets state.exams by subject, exam type or exam group. Each GroupCard
 * averages only the Closed categories of its exams and, when expanded, lists them newest first.
 * OverallAverageCard relies on ExamStatistics for the total average and counts Closed exams
 * against all exams.
 */
package com.fenreno.timetable.app.ui.exams.list.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.exams.list.ExamListState
import com.fenreno.timetable.app.ui.exams.list.ExamStatistics
import com.fenreno.timetable.misc.DateFormats
import com.fenreno.database.entity.Exam
import formatting.GradeFormatter
import grading.ExamCategory
import java.util.Locale

/**
 * Draws a "group by" label followed by one clickable text per GroupingType entry, in enum
 * declaration order; only the entry equal to type is drawn bold in the primary colour, so exactly
 * one option looks selected.
 */
@Composable
private fun BreadcrumbNavigation(
    type: GroupingType,
    onSelected: (GroupingType) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Label
        Text(
            text = stringResource(R.string.group_by),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface
        )

        // Clickable path
        GroupingType.entries.forEachIndexed { index, t ->
            if (index > 0) {
                // A bullet goes before every entry except the first, so the three options read as
                // "A • B • C" with no leading separator.
                Text(
                    text = "•",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
             // The when is used as an expression, so it must cover every GroupingType entry;
             // adding an entry without a label here stops compilation.
             val label = when(t) {
                GroupingType.BY_SUBJECT -> stringResource(R.string.by_subject)
                GroupingType.BY_EXAM_TYPE -> stringResource(R.string.by_category)
                GroupingType.BY_GROUP -> stringResource(R.string.group)
            }
            val isSelected = type == t

            // Clicking only reports the entry through onSelected; the highlight moves once the
            // caller passes the new value back in as type.
            Text(
                text = label,
                modifier = Modifier
                    .clickable { onSelected(t) }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                color = if (isSelected) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * Composes the whole evaluation list from state.exams, recomputing the grouping on every
 * recomposition rather than caching it.
 */
@Composable
fun ExamEvaluationComponent(
    state: ExamListState.Evaluation
) {
    // The selected grouping lives only as long as this composable stays in the composition, and
    // every visit starts at BY_SUBJECT.
    var selectedGroupingType by remember { mutableStateOf(GroupingType.BY_SUBJECT) }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The overall summary and the selector are fixed items at the top, and the group cards
        // follow them in the same LazyColumn so everything scrolls together.
        item {
            OverallAverageCard(
                state = state
            )
        }

        item {
            BreadcrumbNavigation(
                type = selectedGroupingType,
                onSelected = { selectedGroupingType = it }
            )
        }

        // Each branch follows the same pattern: group the exams by a key, order the keys in a
        // sorted map, then turn the map into pairs for items(). A branch's label provider shows
        // the two attributes its grouping key does not already show.
        when(selectedGroupingType) {
            GroupingType.BY_SUBJECT -> {
                // Keys are ordered by subject name through compareBy, which puts a null name ahead
                // of any text.
                val byType = state.exams
                    .groupBy { it.subject }
                    .toSortedMap(compareBy { it.name })
                    .toList()
                // Each pair is destructured into the key and the exams that share it, and each
                // pair becomes one GroupCard.
                items(byType) { (subject, grades) ->
                    GroupCard(
                        title = subject.name.orEmpty(),
                        groupedExamList = grades,
                        examLabelProvider = { exam: Exam ->
                            buildString {
                                // The group prefix is added only when the exam has a group, so an
                                // exam with group "A" and type "Quiz" reads "A • Quiz" and one
                                // without a group reads just "Quiz".
                                exam.examGroup?.let { append("${it.name} • ") }
                                append(exam.examType?.name ?: "No type")
                            }
                        },
                    )
                }
            }
            GroupingType.BY_EXAM_TYPE -> {
                // The key is nullable, and it?.name maps a missing type to null, which compareBy
                // sorts first; that bucket is titled "No Type".
                val bySubject = state.exams
                    .groupBy { it.examType }
                    .toSortedMap(compareBy { it?.name })
                    .toList()
                items(bySubject) { (examType, grades) ->
                    GroupCard(
                        title = examType?.name ?: "No Type",
                        groupedExamList = grades,
                        examLabelProvider = { exam: Exam ->
                            buildString {
                                exam.examGroup?.let { append("${it.name} • ") }
                                append(exam.subject.name)
                            }
                        }
                    )
                }
            }
            GroupingType.BY_GROUP -> {
                // nullsFirst wraps the name comparator so the null group is placed before named
                // groups and the inner comparator never sees a null key.
                val byGroup = state.exams
                    .groupBy { it.examGroup }
                    .toSortedMap(nullsFirst(compareBy { it.name }))
                    .toList()
                items(byGroup) { (group, grades) ->
                    GroupCard(
                        title = group?.name ?: "No Group",
                        groupedExamList = grades,
                        examLabelProvider = { exam: Exam ->
                            buildString {
                                // Within a group the card title already names the group, so each
                                // row shows subject and type instead, e.g. "Math • Quiz".
                                append(exam.subject.name)
                                append(" • ")
                                append(exam.examType?.name ?: "No type")
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows a title, an exam count and a plain average for one bucket of exams, and it expands on
 * click into a per-exam breakdown; examLabelProvider decides the middle text of each row.
 */
@Composable
private fun GroupCard(
    title: String,
    groupedExamList: List<Exam>,
    examLabelProvider: (Exam) -> String
) {
    // The expanded flag is local to each card, so opening one card leaves the others closed.
    var expanded by remember { mutableStateOf(false) }
    // Only Closed categories carry a grade here, so Open and Ungraded exams count toward the size
    // shown below but never toward the average.
    val closedExams = groupedExamList.map { it.category }.filterIsInstance<ExamCategory.Closed>()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Row {
                        Text(
                            text = title,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // The count uses the size of the full bucket, graded or not.
                        Text(
                            text = stringResource(
                                R.string.exam_count,
                                groupedExamList.size
                            ),
                            modifier = Modifier.padding(start = 8.dp),
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    if (closedExams.isNotEmpty()) {
                        // This is an unweighted mean of the category grades, e.g. grades 2.0 and
                        // 3.5 give 2.75, formatted to two decimals with the device locale's
                        // decimal separator (such as "2,75").
                        val average = closedExams.map { it.grade }.average()
                        Text(
                            text = stringResource(
                                R.string.average_grade,
                                String.format(Locale.getDefault(), "%.2f", average)
                            ),
                            style = MaterialTheme.typography.bodyLarge,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    } else {
                        // Reached when the bucket holds no Closed exams, which also avoids
                        // averaging an empty list.
                        Text(
                            text = "No grades yet",
                            style = MaterialTheme.typography.bodyLarge,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
                // The same drawable is used in both states; the expanded look comes only from
                // rotating it by 180 degrees.
                Icon(
                    painter = if (expanded) painterResource(R.drawable.ic_dropdown)
                    else painterResource(R.drawable.ic_dropdown),
                    modifier = Modifier.rotate(if (expanded) 180f else 0f),
                    contentDescription = if (expanded) "Collapse" else "Expand"
                )
            }
            // The breakdown stays out of the composition while collapsed, so its rows are composed
            // only after the card is opened.
            AnimatedVisibility(
                visible = expanded,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                Column(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Divider()
                    Spacer(modifier = Modifier.height(4.dp))
                    // Rows are sorted newest date first on every composition; the original list
                    // order is not changed.
                    groupedExamList
                        .sortedByDescending { it.date }
                        .forEach { exam ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Row(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = exam.date.format(DateFormats.shortDate()),
                                        style = MaterialTheme.typography.bodyLarge,
                                        color = MaterialTheme.colorScheme.onSurface
                                    )
                                    Text(
                                        text = examLabelProvider(exam),
                                        modifier = Modifier.padding(start = 8.dp),
                                        style = MaterialTheme.typography.bodyLarge,
                                        color = MaterialTheme.colorScheme.onSurface
                                    )
                                }
                                Row {
                                    // Copying into a local val lets the when branches smart-cast
                                    // to Closed and read category.grade, which is not guaranteed
                                    // when a property of another class is read directly.
                                    val category = exam.category
                                    when (category) {
                                        is ExamCategory.Closed -> {
                                            // The weight label and "×" prefix appear only when the
                                            // weight differs from 1. Otherwise only the bold
                                            // formatted category grade is shown.
                                            if (exam.weight != 1f) {
                                                Text(
                                                    text = ExamStatistics.label(exam),
                                                    modifier = Modifier.padding(start = 8.dp),
                                                    style = MaterialTheme.typography.bodyLarge
                                                )
                                                Text(
                                                    text = "×",
                                                    style = MaterialTheme.typography.bodyLarge
                                                )
                                            }
                                            // The grade shown is the category's grade, the same
                                            // value the card's average uses.
                                            Text(
                                                text = GradeFormatter.format(category.grade),
                                                modifier = Modifier.padding(start = 4.dp),
                                                fontWeight = FontWeight.Bold,
                                                style = MaterialTheme.typography.bodyLarge
                                            )
                                        }

                                        is ExamCategory.Open -> throw IllegalStateException("only closed exams should be shown")

                                        is ExamCategory.Ungraded -> {
                                            // An Open category reaching the branch above throws
                                            // during composition, so state.exams must hold no Open
                                            // exams by the time a card is expanded; Ungraded exams
                                            // instead get a small "not graded" text.
                                            Text(
                                                text = stringResource(R.string.not_graded),
                                                modifier = Modifier.padding(start = 8.dp),
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                        }
                                    }
                                }
                            }
                        }
                }
            }
        }
    }
}

/**
 * Summarises all exams in state at once: the overall average, how many are graded, and optionally
 * a total of the exams' grade values.
 */
@Composable
private fun OverallAverageCard(
    state: ExamListState.Evaluation
) {
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.outlinedCardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.average_grade_overall),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null result from ExamStatistics.average is treated as "nothing to average" and
            // shows the placeholder text instead of a number.
            val average = ExamStatistics.average(state.exams)
            if (average != null) {
                Text(
                    text = String.format(Locale.getDefault(), "%.2f", average),
                    style = MaterialTheme.typography.headlineLarge,
                    color = MaterialTheme.colorScheme.primary
                )
            } else {
                Text(
                    text = "No grades yet",
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
            // Graded means a Closed category, matching the rule GroupCard uses for its averages.
            val gradedExams = state.exams.map { it.category }.filterIsInstance<ExamCategory.Closed>()
            // When every exam is graded a single count is shown, otherwise an "x of y" form; e.g.
            // 3 Closed out of 5 exams picks the second string with 3 and 5. An empty exam list has
            // sizes 0 and 0, so it takes the first form with a count of 0.
            val countText = if (state.exams.size == gradedExams.size) {
                stringResource(R.string.exams_graded, gradedExams.size)
            } else {
                stringResource(
                    R.string.x_exams_of_y,
                    gradedExams.size,
                    state.exams.size
                )
            }
            Text(
                text = countText,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface
            )
            // The total is shown only when state.showGrades is set.
            if (state.showGrades) {
                // This reads the nullable grade on Exam itself rather than the category grade;
                // mapNotNull drops missing values, so an empty result sums to zero before
                // formatting.
                val grades = state.exams.mapNotNull { it.grade }
                Text(
                    text = stringResource(
                        R.string.grade_list,
                        GradeFormatter.format(grades.sum())
                    ),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
