package com.fenreno.timetable.app.ui.holidays.list

import com.fenreno.database.room.RoomHoliday

/** What the holiday list shows: loading, no saved holidays, or the saved holidays. */
sealed interface HolidayListState {
    data object LoadingState : HolidayListState

    data object EmptyState : HolidayListState

    data class LoadedState(val holidays: List<RoomHoliday>) : HolidayListState
}
