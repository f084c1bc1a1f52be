/*
 * Draws a full-width outlined card that stacks a headline, an explanation and a button, centered
 * with 8 dp between them. The button only calls onUpgradeClick, so the caller decides what happens
 * next.
 */
package com.fenreno.timetable.app.ui.subject.detail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenreno.timetable.R

/** Shown in place of a Plus feature (the grade evaluation): what Plus adds and a button to get it. */
@Composable
fun ExamLimitNotice(onUpgradeClick: () -> Unit) {
    // The outer padding keeps the card 16 dp from the screen edges; the column's own 16 dp pads
    // the content inside the border.
    OutlinedCard(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(stringResource(R.string.message_plus_feature), style = MaterialTheme.typography.titleMedium)
            // Centered so that a message wrapping over several lines lines up with the centered
            // title and button.
            Text(stringResource(R.string.plus_info_message), textAlign = TextAlign.Center)
            Button(onClick = onUpgradeClick) { Text(stringResource(R.string.plus_info_go)) }
        }
    }
}
