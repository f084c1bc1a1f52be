/*
 * Builds the navigation actions that lead away from the timetable screen. One action goes back to
 * the same screen with a new timetable id and epoch day. The others open preferences, a lesson
 * editor, a subject detail view and a plus-info screen. Actions that carry arguments are private
 * data classes that pair an action id with a Bundle. Actions without arguments use
 * ActionOnlyNavDirections. Callers can reach these only through the companion functions, because
 * the constructor and the classes are private.
 */
package com.fenreno.timetable.app.ui.timetable

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

class TimeTableFragmentDirections private constructor() {
    private data class ActionScheduleFragmentSelf(
        val timetableId: Long = 0,
        val epochDay: Long = 0
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_scheduleFragment_self

        /**
         * A new Bundle is built on each read. Its keys match the ones
         * TimeTableFragmentArgs.fromBundle reads, so a self-navigation round-trips both values.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("timetable_id", this.timetableId)
            result.putLong("epoch_day", this.epochDay)
            return result
        }
    }

    private data class ActionTimetableFragmentToLessonEditFragment(
        val lessonId: Long = 0,
        val copy: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_timetableFragment_to_lessonEditFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // These keys are "lessonId" and "copy", unlike the snake-case keys used elsewhere
            // here, so the receiving screen must read these exact strings.
            result.putLong("lessonId", this.lessonId)
            result.putBoolean("copy", this.copy)
            return result
        }
    }

    private data class ActionTimetableFragmentToSubjectDetailFragment(
        val subjectId: Long
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_timetableFragment_to_subjectDetailFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("subject_id", this.subjectId)
            return result
        }
    }

    companion object {
        fun actionScheduleFragmentSelf(timetableId: Long = 0, epochDay: Long = 0):
                NavDirections = ActionScheduleFragmentSelf(timetableId, epochDay)

        fun actionScheduleFragmentToTimetablePreferences(): NavDirections =
                ActionOnlyNavDirections(R.id.action_scheduleFragment_to_timetablePreferences)

        fun actionTimetableFragmentToSubjectDetailFragment(subjectId: Long): NavDirections = ActionTimetableFragmentToSubjectDetailFragment(subjectId)

        fun actionTimetableFragmentToLessonEditFragment(lessonId: Long = 0, copy: Boolean = false):
                NavDirections = ActionTimetableFragmentToLessonEditFragment(lessonId, copy)

        fun actionTimetableFragmentToPlusInfoFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_timetableFragment_to_plusInfoFragment)
    }
}
