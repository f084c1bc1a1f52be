/*
 * Result of a muting check: Muted carries the lesson, target ringer mode and widened window;
 * UnMuted carries nothing.
 */
package com.fenreno.timetable.app.background.muting

import com.fenreno.database.entity.Lesson
import java.time.LocalDateTime

sealed class MutingState {
    data class Muted(val lesson: Lesson, val ringerMode: Int, val mutingStart: LocalDateTime, val mutingEnd: LocalDateTime) : MutingState()
    object UnMuted : MutingState()
}
