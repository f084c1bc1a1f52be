package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenreno.timetable.R

/**
 * Tells that the free version's limit is reached ([message]). Both buttons hide it through the shared
 * visible state; "Get Plus" also calls onPlusClick.
 */
@Composable
fun LimitReachedDialog(
    title: String,
    visible: MutableState<Boolean>,
    message: String = stringResource(R.string.limit_reached_message),
    onPlusClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { visible.value = false },
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = {
            TextButton(onClick = { visible.value = false; onPlusClick() }) { Text(stringResource(R.string.plus_info_go)) }
        },
        dismissButton = {
            TextButton(onClick = { visible.value = false }) { Text(stringResource(R.string.close)) }
        },
    )
}
