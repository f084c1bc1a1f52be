/*
 * Wraps Material 3's TopAppBar with a single-line title, a back arrow shown only when
 * showBackButton is true, and caller-supplied actions passed through unchanged.
 */
package appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/** A top bar with a title, an optional back arrow and actions at its end. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HolidayAppBar(
    title: String,
    showBackButton: Boolean = false,
    onBackClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            if (showBackButton) {
                // The default onBackClick does nothing, so a caller that sets showBackButton must
                // also pass onBackClick, or the arrow has no effect.
                IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            }
        },
        actions = actions,
    )
}
