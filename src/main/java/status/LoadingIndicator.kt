/*
 * Shows an indeterminate spinner in a full-width box with 16dp padding. The box takes only the
 * spinner's height, not the whole screen.
 */
package status

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A spinner centred in the width, shown while something loads. */
@Composable
fun LoadingIndicator() {
    // fillMaxWidth with Alignment.Center keeps the spinner in the horizontal middle at any width.
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
