package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.fenreno.timetable.R

/** The Compose screens' theme: Material 3 in the app's primary and accent colours. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colorResource(R.color.primaryColor),
            secondary = colorResource(R.color.accent),
        ),
        content = content,
    )
}
