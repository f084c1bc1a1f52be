/*
 * Composables for one day of a timetable. A lesson card reports taps and long presses with its
 * lesson, and a centred line gives the break length between two lessons. There are placeholders
 * for a day without lessons and for a day off, plus one tappable card listing the tasks due. The
 * lesson card's background falls back to the subject colour when no colour is given.
 */
package components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenreno.color.models.getTextBlackWhite
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomTask
import com.fenreno.timetable.R
import java.time.Duration
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** One lesson: time, subject, room and teacher on [color] (the subject's colour when null). */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LessonItem(modifier: Modifier, lesson: Lesson, color: Color?, onClick: (Lesson) -> Unit, onLongClick: (Lesson) -> Unit) {
    // The text colour is derived from the subject's colour alone, even when color overrides the
    // card background.
    val materialColor = lesson.subject.materialColor
    // Localized SHORT style, so the same time reads as 08:00 or 8:00 AM depending on the locale.
    val time = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    val textColor = Color(materialColor.getTextBlackWhite())
    // Both callbacks receive the lesson itself, so one handler can serve every card in the list.
    Card(
        modifier.fillMaxWidth().combinedClickable(onClick = { onClick(lesson) }, onLongClick = { onLongClick(lesson) }),
        colors = CardDefaults.cardColors(containerColor = color ?: Color(materialColor.toColor()), contentColor = textColor),
    ) {
        Column(Modifier.padding(12.dp)) {
            // For example, a lesson from 08:00 to 08:45 shows "08:00 – 08:45".
            Text("${lesson.start.format(time)} – ${lesson.end.format(time)}", style = MaterialTheme.typography.labelMedium)
            Text(lesson.name, style = MaterialTheme.typography.titleMedium)
            // Missing room, teacher or type values are dropped, and when all three are missing no
            // detail line is drawn at all. For example, room "101" and type "Lab" with no teacher
            // give "101 · Lab".
            listOfNotNull(lesson.location?.name, lesson.teacher?.name, lesson.lessonType?.name).takeIf { it.isNotEmpty() }?.let {
                Text(it.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** The free minutes between two lessons. */
@Composable
fun BreakDuration(duration: Duration) {
    // toMinutes truncates, so a break of 10 min 59 s shows as 10 followed by the resource text.
    Text(
        "${duration.toMinutes()} ${stringResource(R.string.minutes_break)}",
        Modifier.fillMaxWidth().padding(vertical = 2.dp),
        style = MaterialTheme.typography.labelSmall,
        textAlign = TextAlign.Center,
    )
}

/** Shown in place of the lessons of a day that has none. */
@Composable
fun EmptyDay(text: String, painter: Painter) {
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Image(painter, contentDescription = null, modifier = Modifier.size(120.dp))
        Text(text, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
    }
}

/** Shown in place of the lessons of a day off. */
@Composable
fun HolidayName(name: String) {
    Text(name, Modifier.fillMaxWidth().padding(32.dp), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
}

/** The tasks due on the day; a tap opens the task list. */
@Composable
fun HolidayHeader(modifier: Modifier, tasks: List<RoomTask>, onClick: () -> Unit) {
    // The whole card is one click target; single tasks cannot be tapped on their own.
    Card(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp)) {
            Text("${stringResource(R.string.tasks)} (${tasks.size})", style = MaterialTheme.typography.titleSmall)
            // Tasks without a name get no line but still count towards the number in the title.
            tasks.forEach { task -> task.name?.let { Text(it, style = MaterialTheme.typography.bodyMedium) } }
        }
    }
}
