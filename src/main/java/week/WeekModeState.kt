package week

import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekMode
import com.fenreno.utilities.dateandtime.WeekType

/** The timetable's week mode and the one week a lesson runs in; a null week means every week. */
data class WeekModeState(val weekMode: WeekMode, val weekType: WeekType? = null) {
    fun withWeekType(type: WeekType) = copy(weekType = type)

    /** The stored form: weeks outside the mode fall away, so they mean every week too. */
    fun weekConfig(): WeekConfig = weekType?.let { WeekConfig(weekMode, it) } ?: WeekConfig(weekMode)
}
