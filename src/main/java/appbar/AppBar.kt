/*
 * Wraps Material 3's TopAppBar so callers pass plain values. The title slot stacks the main text
 * over a smaller subtitle, and the navigation slot holds a back arrow only on request. Actions
 * pass through unchanged.
 */
package appbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/** A top bar with a title, an optional subtitle under it, an optional back arrow and actions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    topBarText: String,
    subTitle: String? = null,
    hasBackArrow: Boolean = false,
    onNavigateBack: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = {
            Column {
                Text(topBarText)
                // A null subtitle adds no second line, so the bar shows only the title. An empty
                // string still adds an empty Text.
                if (subTitle != null) Text(subTitle, style = MaterialTheme.typography.bodySmall)
            }
        },
        navigationIcon = {
            if (hasBackArrow) {
                // With hasBackArrow false the slot stays empty, and onNavigateBack is never
                // attached to anything.
                IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            }
        },
        actions = actions,
    )
}
