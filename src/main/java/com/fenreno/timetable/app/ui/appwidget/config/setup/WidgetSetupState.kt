package com.fenreno.timetable.app.ui.appwidget.config.setup

import com.fenreno.database.room.RoomTimetable

/** Loading the widget set-up: the widget id is checked, then the timetables are listed. */
sealed interface LoadState {
    data object LoadingState : LoadState
    data object InvalidWidgetState : LoadState
    data object NoTimetableState : LoadState
    data class LoadedState(val timetables: List<RoomTimetable>) : LoadState
}

/** Saving the widget set-up. */
sealed interface ConfirmState {
    data object IdleState : ConfirmState
    data object SavedState : ConfirmState
    data object FailedState : ConfirmState
}
