/*
 * Shows the view model's teachers in the shared selection scaffold and wires create, rename and
 * delete to the view model. The list is collected as state, so any update from the view model
 * recomposes the screen.
 */
package group

import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.selection.SelectionScaffold
import com.fenreno.timetable.app.ui.selection.teacher.ListTeacherViewModel

/** Lists the teachers with the subjects they teach; when selecting, a tap hands the id back as teacher_id. */
object GroupScreen {
    @Composable
    fun Screen(navController: NavController, viewModel: ListTeacherViewModel = viewModel()) {
        // Each entry pairs a teacher with the subjects that teacher teaches.
        val teachers by viewModel.teachers.collectAsState()
        // The rows are the entries' teachers, and each row looks up its subjects by equality in
        // the same snapshot. If two entries hold equal teachers, the first entry's subjects are
        // shown for both. The result key is set only when multiSelect is true. A rename passes the
        // view model a copy with the new name.
        SelectionScaffold(
            title = stringResource(R.string.teachers),
            entities = teachers.map { it.teacher },
            navController = navController,
            resultKey = if (viewModel.multiSelect) "teacher_id" else null,
            finishOnBack = false,
            onCreate = viewModel::create,
            onRename = { teacher, name -> viewModel.update(teacher.copy(name = name)) },
            onDelete = viewModel::delete,
            itemContent = { teacher, modifier ->
                val subjects = teachers.first { it.teacher == teacher }.subjects
                ListItem(
                    headlineContent = { Text(teacher.name.orEmpty()) },
                    supportingContent = { Text(subjects.joinToString { it.name.orEmpty() }) },
                    modifier = modifier,
                )
            },
        )
    }
}
