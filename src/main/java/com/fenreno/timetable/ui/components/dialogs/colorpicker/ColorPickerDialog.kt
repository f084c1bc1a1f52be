package com.fenreno.timetable.ui.components.dialogs.colorpicker

import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenreno.timetable.R

/** A dialog with the hue wheel: each pick goes to [onHueChanged] at once; OK or outside closes it. */
@Composable
fun ColorPickerDialog(
    hue: Float,
    saturation: Float,
    onHueChanged: (Float) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.choose_color)) },
        text = { HueColorWheel(hue, saturation, onHueChanged, Modifier.size(240.dp)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
    )
}
