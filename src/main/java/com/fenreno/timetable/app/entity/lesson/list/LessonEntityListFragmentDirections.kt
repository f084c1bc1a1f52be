/*
 * Builds the navigation action from the lesson list to the lesson edit screen, carrying a lesson
 * id and a copy flag. The factory wraps both in a private data class whose arguments getter builds
 * a new Bundle on each read.
 */
package com.fenreno.timetable.app.entity.lesson.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

class LessonEntityListFragmentDirections private constructor() {
  companion object {
    fun actionLessonEntityListFragmentToLessonEditFragment(lessonId: Long = 0L,
        copy: Boolean = false): NavDirections = ActionLessonEntityListFragmentToLessonEditFragment(lessonId,
        copy)
  }

  private data class ActionLessonEntityListFragmentToLessonEditFragment(
    val lessonId: Long = 0L,
    val copy: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_lessonEntityListFragment_to_lessonEditFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle keys are the argument names the destination receives.
        result.putLong("lessonId", this.lessonId)
        result.putBoolean("copy", this.copy)
        return result
      }
  }
}
