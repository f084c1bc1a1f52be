package widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An outlined button once outlined is true (e.g. a value is chosen), else a filled one asking for it. */
@Composable
fun ConditionalOutlinedButton(
    modifier: Modifier,
    outlined: Boolean,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    if (outlined) {
        OutlinedButton(onClick = onClick, modifier = modifier, content = content)
    } else {
        Button(onClick = onClick, modifier = modifier, content = content)
    }
}
