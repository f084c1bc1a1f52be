/*
 * Builds NavDirections objects for the four navigation actions that leave the day pager. Two
 * actions carry arguments, which private data classes pack into a fresh Bundle on each read. The
 * other two use ActionOnlyNavDirections with no arguments. The private constructor leaves the
 * companion factories as the only entry point. The Bundle keys must match the argument names the
 * destinations read.
 */
package com.fenreno.timetable.app.entity.lesson.day

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

class LessonDayPagerFragmentDirections private constructor() {
  private data class ActionLessonDayPagerFragmentToSubjectDetailFragment(
    val subjectId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_lessonDayPagerFragment_to_subjectDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "subject_id" is snake case, while the lesson edit keys below are camel case.
        result.putLong("subject_id", this.subjectId)
        return result
      }
  }

  private data class ActionLessonDayPagerFragmentToLessonEditFragment(
    val lessonId: Long = 0L,
    val copy: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_lessonDayPagerFragment_to_lessonEditFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("lessonId", this.lessonId)
        result.putBoolean("copy", this.copy)
        return result
      }
  }

  companion object {
    public fun actionLessonDayPagerFragmentToExamsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lessonDayPagerFragment_to_examsFragment)

    public fun actionLessonDayPagerFragmentToSubjectDetailFragment(subjectId: Long): NavDirections
        = ActionLessonDayPagerFragmentToSubjectDetailFragment(subjectId)

    /**
     * With no arguments, this returns lessonId 0L and copy false; the floating button calls it
     * this way.
     */
    public fun actionLessonDayPagerFragmentToLessonEditFragment(lessonId: Long = 0L, copy: Boolean =
        false): NavDirections = ActionLessonDayPagerFragmentToLessonEditFragment(lessonId, copy)

    public fun actionLessonDayPagerFragmentToTaskFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lessonDayPagerFragment_to_taskFragment)
  }
}
