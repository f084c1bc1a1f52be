package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenreno.timetable.R

/**
 * Tells that no more exams can be added without Plus. Both buttons hide it through showState;
 * "Get Plus" also calls navigateCallback.
 */
@Composable
fun ExamListDialog(message: String, showState: MutableState<Boolean>, navigateCallback: () -> Unit) {
    AlertDialog(
        onDismissRequest = { showState.value = false },
        text = { Text(message) },
        confirmButton = {
            TextButton(onClick = { showState.value = false; navigateCallback() }) { Text(stringResource(R.string.plus_info_go)) }
        },
        dismissButton = {
            TextButton(onClick = { showState.value = false }) { Text(stringResource(R.string.close)) }
        },
    )
}
