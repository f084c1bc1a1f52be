/*
 * Turns each list of subject details into text lines and hands them to the private DetailCard,
 * which draws a title over one line per item and makes the whole card clickable. The notes card
 * appears only when some exam has a note, while the tasks card shows a placeholder line when
 * empty.
 */
package com.fenreno.timetable.app.ui.subject.detail.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomTask
import com.fenreno.timetable.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Fills the width and centers a spinner with 32 dp of room around it.
 */
@Composable
fun LoadingPlaceholder() {
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** Room below the last card, so the floating button covers none of it. */
@Composable
fun FooterSpacer() {
    Spacer(Modifier.height(88.dp))
}

/** The subject's lessons: day, times, type, location and teacher, one a line. */
@Composable
fun LessonsList(lessons: List<Lesson>, onClick: () -> Unit) {
    val context = LocalContext.current
    // listOfNotNull drops a missing type, location or teacher, so a lesson with only a room gives
    // its day and times followed by ", Room 101", with no empty fields between commas.
    DetailCard(stringResource(R.string.times), lessons.map { lesson ->
        listOfNotNull(
            "${lesson.getDay().name} ${lesson.getStartTimeString(context)} - ${lesson.getEndTimeString(context)}",
            lesson.lessonType?.name, lesson.location?.name, lesson.teacher?.name,
        ).joinToString(", ")
    }, onClick)
}

/** The subject's exam dates with their exam types. */
@Composable
fun ExamsList(exams: List<Exam>, onClick: () -> Unit) {
    // Full date and short time, both in the default locale.
    val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT)
    // An exam without a type would end in a space after the date; trim removes it.
    DetailCard(stringResource(R.string.exam_dates), exams.map { "${it.date.format(formatter)} ${it.examType?.name ?: ""}".trim() }, onClick)
}

@Composable
fun TasksList(tasks: List<RoomTask>, onClick: () -> Unit) {
    // Newlines become spaces, so each task stays a single bulleted line.
    val lines = tasks.map { "\u2022 ${it.name?.replace("\n", " ")}" }
    // With no open tasks the card still shows, holding the no-open-tasks message as its only line.
    DetailCard(stringResource(R.string.open_tasks_), lines.ifEmpty { listOf(stringResource(R.string.no_open_tasks)) }, onClick)
}

/** Stands where a Plus feature would be shown. */
@Composable
fun PlusButton(onClick: () -> Unit) {
    DetailCard(stringResource(R.string.open_tasks_), listOf(stringResource(R.string.message_plus_feature)), onClick)
}

/** The notes of the subject's exams; nothing when none has one. */
@Composable
fun NotesList(exams: List<Exam>, onClick: () -> Unit) {
    // Blank notes count as none; each kept note is prefixed with its exam's name.
    val notes = exams.filter { !it.note.isNullOrBlank() }.map { "${it.name}: ${it.note}" }
    if (notes.isNotEmpty()) DetailCard(stringResource(R.string.note), notes, onClick)
}

@Composable
private fun DetailCard(title: String, lines: List<String>, onClick: () -> Unit) {
    // clickable comes after padding, so the tap area is the card itself and not the 16 dp and 4 dp
    // margins around it.
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable(onClick = onClick)) {
        Column(Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            lines.forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}
