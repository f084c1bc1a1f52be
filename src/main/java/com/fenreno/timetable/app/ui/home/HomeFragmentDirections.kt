/*
 * Builds the NavDirections for every action that leaves the home destination. Each companion
 * factory returns either an ActionOnlyNavDirections carrying just the action id, or, for the
 * lesson editor, a private data class that also packs a lesson id and a copy flag into the
 * arguments Bundle. Callers hand the result to a NavController.
 */
package com.fenreno.timetable.app.ui.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class HomeFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same lessonId and copy compare equal.
     */
    private data class ActionHomeFragmentToLessonEditFragment(
        val lessonId: Long = 0,
        val copy: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_homeFragment_to_lessonEditFragment

        /**
         * A fresh Bundle is built on every read, and the receiving screen must read these exact
         * keys; for example, lessonId 42 and copy true give {lessonId=42, copy=true}.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("lessonId", this.lessonId)
            result.putBoolean("copy", this.copy)
            return result
        }
    }

    companion object {
        /**
         * ActionOnlyNavDirections supplies an empty arguments Bundle.
         */
        fun actionHomeFragmentToEmptyScheduleFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_emptyScheduleFragment)

        fun actionHomeFragmentToTaskFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_taskFragment)

        fun actionHomeFragmentToLessonDayPagerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_lessonDayPagerFragment)

        fun actionHomeFragmentToHolidayEntityListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_holidayEntityListFragment)

        fun actionHomeFragmentToExamsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_examsFragment)

        fun actionHomeFragmentToTimetableEntityListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_timetableEntityListFragment)

        fun actionHomeFragmentToSubjectEntityListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_subjectEntityListFragment)

        fun actionHomeFragmentToLessonEntityListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_lessonEntityListFragment)

        /**
         * Called with no arguments, this gives lessonId 0 and copy false, and both are still
         * written into the Bundle.
         */
        fun actionHomeFragmentToLessonEditFragment(
            lessonId: Long = 0,
            copy: Boolean = false
        ): NavDirections = ActionHomeFragmentToLessonEditFragment(lessonId, copy)

        fun actionHomeFragmentToPlusInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_plusInfoFragment)

        fun actionHomeFragmentToNavGraphRegistration(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_nav_graph_registration)

        fun actionHomeFragmentToTeacherEntityListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_teacherEntityListFragment)

        fun actionHomeFragmentToLocationEntityListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_locationEntityListFragment)

        fun actionHomeFragmentToOverviewPreferencesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_overviewPreferencesFragment)
    }
}
