/*
 * A speed-dial floating button whose open or closed state lives in local remembered state; the
 * expanded parameter is read only to seed it on first composition. Tapping the main button flips
 * that state, which drives both a transition rotating the plus icon and three AnimatedVisibility
 * blocks that show labeled actions above it. Choosing an action closes the dial before running the
 * matching callback.
 */
package com.fenreno.timetable.app.ui.subject.detail.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenreno.timetable.R

/**
 * Speed dial FAB component that expands to show three action buttons
 */
@Composable
fun SpeedDialFab(
    expanded: Boolean = false,
    onCreateTask: () -> Unit,
    onCreateExam: () -> Unit,
    onCreateLesson: () -> Unit,
) {
    // State management for expansion
    var isExpanded by remember { mutableStateOf(expanded) }
    
    // Animation transition
    val transition = updateTransition(targetState = isExpanded, label = "FAB transition")
    
    // Rotation animation for the main icon (45 degrees rotation)
    val rotation by transition.animateFloat(
        label = "FAB rotation"
    ) { expanded -> if (expanded) 45f else 0f }
    
    // The 16dp padding insets the whole dial, actions and main button together, from the edges of
    // whatever hosts it.
    Box(
        modifier = Modifier.padding(16.dp)
    ) {
        // End alignment keeps the action buttons, whose widths vary with their label text, flush
        // with the main button's right edge.
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Bottom
        ) {
            // The actions sit in their own column so spacedBy puts 16dp between them, while the
            // fixed Spacer below sets the gap to the main button separately.
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Create Task FAB
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = fadeIn() + slideInVertically { it },
                    exit = fadeOut() + slideOutVertically { it }
                ) {
                    // slideInVertically { it } offsets the item by its own full height, so it
                    // rises from below into place and sinks back on exit. The onClick sets
                    // isExpanded to false before calling onCreateTask, so the dial is already
                    // closing when the callback runs.
                    SpeedDialItemWithLabel(
                        icon = painterResource(R.drawable.ic_task_24),
                        label = stringResource(R.string.create_task),
                        onClick = {
                            isExpanded = false
                            onCreateTask()
                        }
                    )
                }
                
                // Create Exam FAB  
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = fadeIn() + slideInVertically { it },
                    exit = fadeOut() + slideOutVertically { it }
                ) {
                    // Follows the same pattern as the task action, with the exam icon, label and
                    // callback.
                    SpeedDialItemWithLabel(
                        icon = painterResource(R.drawable.ic_exam_24),
                        label = stringResource(R.string.create_exam),
                        onClick = {
                            isExpanded = false
                            onCreateExam()
                        }
                    )
                }
                
                // Create Lesson FAB
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = fadeIn() + slideInVertically { it },
                    exit = fadeOut() + slideOutVertically { it }
                ) {
                    // Follows the same pattern again for lessons; this last item sits nearest the
                    // main button.
                    SpeedDialItemWithLabel(
                        icon = painterResource(R.drawable.ic_lesson_24),
                        label = stringResource(R.string.create_lesson),
                        onClick = {
                            isExpanded = false
                            onCreateLesson()
                        }
                    )
                }
            }
            
            // Main speed dial FAB
            Spacer(modifier = Modifier.height(16.dp))
            // Each tap inverts isExpanded. For example, closed to open moves the transition's
            // target from 0 to 45 degrees, and all three actions animate in together.
            FloatingActionButton(
                onClick = { isExpanded = !isExpanded }
            ) {
                // The rotation value follows the transition, so the plus turns 45 degrees into a
                // cross shape while the dial is open. Its content description stays the same in
                // both states.
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = stringResource(R.string.create_new_item),
                    modifier = Modifier.rotate(rotation)
                )
            }
        }
    }
}

/**
 * Individual speed dial item
 */
@Composable
private fun SpeedDialItemWithLabel(
    icon: Painter,
    label: String,
    onClick: () -> Unit
) {
    // The same label string serves as the visible text and as the icon's content description, and
    // the icon is sized to a fixed 24dp.
    ExtendedFloatingActionButton(
        text = {
            Text(
                text = label,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
        },
        icon = {
            Icon(
                painter = icon,
                contentDescription = label,
                modifier = Modifier.size(24.dp)
            )
        },
        onClick = onClick
    )
}
