package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenreno.timetable.R

/** Tells that no more timetables can be made without Plus: the limit dialog with the timetable quota message. */
@Composable
fun TimetableQuotaReachedDialog(title: String, visible: MutableState<Boolean>, onPlusClick: () -> Unit) =
    LimitReachedDialog(title, visible, stringResource(R.string.timetable_quota_reached), onPlusClick)
