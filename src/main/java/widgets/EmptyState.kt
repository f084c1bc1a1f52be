package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** Shown in place of an empty list: a picture, a title and a message, centred (the holiday list's EmptyState). */
@Composable
fun EmptyState(painter: Painter, title: String, message: String) =
    components.EmptyState(image = painter, title = title, subtitle = message)
