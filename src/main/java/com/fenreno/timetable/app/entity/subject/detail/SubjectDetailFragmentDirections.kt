/*
 * Creates the NavDirections for each navigation action that leaves the subject detail screen.
 * Callers use only the companion's factory functions, because the outer constructor is private and
 * the argument-carrying classes are private too. Actions without arguments are wrapped in
 * ActionOnlyNavDirections. Actions with arguments use small data classes whose arguments getter
 * builds a new Bundle on every read. Keys are written exactly as the destinations expect them, so
 * "timetable_id", "epoch_day", "lessonId", "copy" and "subject_id" must keep their current
 * spelling.
 */
package com.fenreno.timetable.app.entity.subject.detail

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

class SubjectDetailFragmentDirections private constructor() {
    /**
     * Both values are put into the bundle even when the caller omits them, so the destination
     * receives timetable_id 0 and epoch_day 0 rather than missing keys.
     */
    private data class ActionSubjectDetailFragmentToTimetableFragment(
        val timetableId: Long = 0L,
        val epochDay: Long = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_subjectDetailFragment_to_timetableFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("timetable_id", this.timetableId)
                result.putLong("epoch_day", this.epochDay)
                return result
            }
    }

    /**
     * Calling with no arguments still sends lessonId 0 and copy false, so the destination always
     * finds both keys.
     */
    private data class ActionSubjectDetailFragmentToLessonEditFragment(
        val lessonId: Long = 0L,
        val copy: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_subjectDetailFragment_to_lessonEditFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("lessonId", this.lessonId)
                result.putBoolean("copy", this.copy)
                return result
            }
    }

    /**
     * A caller that omits subjectId sends subject_id 0, so the destination cannot tell this apart
     * from an explicit id of 0.
     */
    private data class ActionSubjectDetailFragmentToSubjectEditFragment(
        val subjectId: Long = 0L
    ) : NavDirections {
        override val actionId: Int = R.id.action_subjectDetailFragment_to_subjectEditFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("subject_id", this.subjectId)
                return result
            }
    }

    public companion object {
        public fun actionSubjectDetailFragmentToTaskFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_subjectDetailFragment_to_taskFragment)

        public fun actionSubjectDetailFragmentToExamsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_subjectDetailFragment_to_examsFragment)

        /**
         * Both parameters default to 0, so actionSubjectDetailFragmentToTimetableFragment() yields
         * a bundle with timetable_id 0 and epoch_day 0.
         */
        public fun actionSubjectDetailFragmentToTimetableFragment(timetableId: Long = 0L, epochDay: Long =
                0): NavDirections = ActionSubjectDetailFragmentToTimetableFragment(timetableId, epochDay)

        public fun actionSubjectDetailFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_subjectDetailFragment_to_homeFragment)

        public fun actionSubjectDetailFragmentToLessonEditFragment(lessonId: Long = 0L, copy:
        Boolean = false): NavDirections = ActionSubjectDetailFragmentToLessonEditFragment(lessonId,
                copy)

        public fun actionSubjectDetailFragmentToPlusInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_subjectDetailFragment_to_plusInfoFragment)

        public fun actionSubjectDetailFragmentToSubjectEditFragment(subjectId: Long = 0L):
                NavDirections = ActionSubjectDetailFragmentToSubjectEditFragment(subjectId)
    }
}
