package common

import androidx.compose.runtime.Composable

/** Shown in place of an empty list: a header and a button that calls onClick. */
@Composable
fun EmptyState(header: String, button: String, onClick: () -> Unit) = MessageWithAction(header, null, button, onClick)
