/*
 * Holds one composable, a back-arrow icon button whose tap goes straight to onBack.
 */
package back

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A back arrow that calls onBack when tapped. */
object PopBackButton {
    @Composable
    fun Button(modifier: Modifier = Modifier, onBack: () -> Unit) {
        // The modifier goes to the IconButton, so the caller's size and padding apply to the whole
        // touch target, not only to the icon.
        IconButton(onClick = onBack, modifier = modifier) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
