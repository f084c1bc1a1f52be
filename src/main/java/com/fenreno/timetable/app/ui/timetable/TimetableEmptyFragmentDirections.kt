/*
 * Builds the navigation actions that leave the empty-schedule screen, one to the schedule screen
 * and one to the lesson editor. Each factory in the companion wraps its arguments in a private
 * data class whose actionId names the graph action and whose arguments getter packs the values
 * into a new Bundle on every read.
 */
package com.fenreno.timetable.app.ui.timetable

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

class TimetableEmptyFragmentDirections private constructor() {
    /**
     * As a data class it compares equal by timetableId and epochDay, so two identical requests are
     * equal.
     */
    private data class ActionEmptyScheduleFragmentToScheduleFragment(
        val timetableId: Long = 0L,
        val epochDay: Long = 0L
    ) : NavDirections {
        override val actionId: Int = R.id.action_emptyScheduleFragment_to_scheduleFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Keys here are snake_case while the lesson action uses camelCase, so each must
                // match its own destination's argument names.
                result.putLong("timetable_id", this.timetableId)
                result.putLong("epoch_day", this.epochDay)
                return result
            }
    }

    private data class ActionEmptyScheduleFragmentToLessonEditFragment(
        val lessonId: Long = 0L,
        val copy: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_emptyScheduleFragment_to_lessonEditFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("lessonId", this.lessonId)
                result.putBoolean("copy", this.copy)
                return result
            }
    }

    companion object {
        /**
         * Both parameters default to zero when omitted.
         */
        fun actionEmptyScheduleFragmentToScheduleFragment(timetableId: Long = 0L, epochDay:
                Long = 0L): NavDirections = ActionEmptyScheduleFragmentToScheduleFragment(timetableId,
                epochDay)

        fun actionEmptyScheduleFragmentToLessonEditFragment(lessonId: Long = 0L, copy: Boolean =
                false): NavDirections = ActionEmptyScheduleFragmentToLessonEditFragment(lessonId,
                copy)
    }
}
