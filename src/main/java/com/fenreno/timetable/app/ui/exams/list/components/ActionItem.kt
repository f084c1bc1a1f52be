package com.fenreno.timetable.app.ui.exams.list.components

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** One button of the exam dialog's action list. */
data class ActionItem(
    val label: String,
    val icon: @Composable () -> Unit,
    val onClick: () -> Unit,
    val isPrimary: Boolean = false,
    val isDestructive: Boolean = false,
)

/** A drawable as an icon, tinted with the current content colour. */
@Composable
fun SimpleIcon(@DrawableRes drawableRes: Int, modifier: Modifier = Modifier) {
    Icon(painter = painterResource(id = drawableRes), contentDescription = null, modifier = modifier)
}
