/*
 * Builds the navigation action from the holiday list to the holiday edit screen: the companion
 * factory wraps the id in a private data class whose arguments getter puts it into a fresh Bundle
 * on each read.
 */
package com.fenreno.timetable.app.entity.holiday.local

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenreno.timetable.R

public class HolidayEntityListFragmentDirections private constructor() {
  public companion object {
    public
        /**
         * The id defaults to 0 when the caller gives none.
         */
        fun actionHolidayEntityListFragmentToHolidayEditFragment(holidayId: Long = 0):
        NavDirections = ActionHolidayEntityListFragmentToHolidayEditFragment(holidayId)
  }

  private data class ActionHolidayEntityListFragmentToHolidayEditFragment(
    val holidayId: Long = 0
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_holidayEntityListFragment_to_holidayEditFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("holidayId", this.holidayId)
        return result
      }
  }
}
