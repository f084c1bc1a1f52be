/*
 * Builds NavDirections for the subject list's two actions: one to the detail screen and one to the
 * edit screen. Each pairs an action id with a Bundle that holds the subject id under "subject_id".
 * The private constructor means callers go through the companion factories.
 */
package com.fenreno.timetable.app.entity.subject.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

class SubjectEntityListFragmentDirections private constructor() {
  companion object {
    fun actionSubjectEntityListFragmentToSubjectDetailFragment(subjectId: Long): NavDirections =
        ActionSubjectEntityListFragmentToSubjectDetailFragment(subjectId)

    /**
     * The id defaults to 0 when none is given. This matches the 0 that editEntity passes for a
     * null entity.
     */
    fun actionSubjectEntityListFragmentToSubjectEditFragment(subjectId: Long = 0): NavDirections =
        ActionSubjectEntityListFragmentToSubjectEditFragment(subjectId)
  }

  private data class ActionSubjectEntityListFragmentToSubjectDetailFragment(
    val subjectId: Long
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_subjectEntityListFragment_to_subjectDetailFragment

    /**
     * The Bundle is built anew on every read, so each access returns a separate instance.
     */
    override val arguments: Bundle get() = Bundle().apply {
      putLong("subject_id", this@ActionSubjectEntityListFragmentToSubjectDetailFragment.subjectId)
    }
  }

  private data class ActionSubjectEntityListFragmentToSubjectEditFragment(
    val subjectId: Long = 0
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_subjectEntityListFragment_to_subjectEditFragment

    override val arguments: Bundle get() = Bundle().apply {
      putLong("subject_id", this@ActionSubjectEntityListFragmentToSubjectEditFragment.subjectId)
    }
  }
}
