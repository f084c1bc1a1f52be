/*
 * Keeps a list of lesson locations for a screen and passes add, delete and update requests to the
 * Room location manager. Construction reads the select-mode flag from the navigation route,
 * injects the manager, then launches a coroutine that copies each emission of the manager's
 * name-ordered flow into locations. The edit methods never write locations themselves, so the list
 * changes only when that flow emits again.
 */
package com.fenreno.timetable.app.ui.selection.lessons.locations

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.fenreno.database.room.RoomLocation as Location
import com.fenreno.database.room.RoomLocationManager
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ListLessonLocationsViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    @Inject
    lateinit var locationsManager: RoomLocationManager
    /**
     * Starts as an empty list, so observers see nothing until the first emission arrives.
     */
    val locations: MutableStateFlow<List<Location>> = MutableStateFlow(listOf())
    private val selectMode: Boolean
    val isSelectMode: Boolean
        get() = selectMode

    init {
        selectMode = savedStateHandle.toRoute<HolidayListArgs.Grades>().selectMode
        // Must run before the launch below, because locationsManager is lateinit and reading it
        // first would throw.
        StundenplanApplication.appComponent().inject(this)

        viewModelScope.launch {
            val flow = locationsManager.fetchAllOrderedByName()
            flow.collectLatest {
                locations.value = it
            }
        }
    }

    fun addLocation(name: String) {
        viewModelScope.launch {
            locationsManager.create(name)
        }
    }

    fun deleteLocation(locations: Location) {
        viewModelScope.launch {
            locationsManager.delete(locations)
        }
    }

    fun updateLocation(locations: Location) {
        viewModelScope.launch {
            locationsManager.update(locations)
        }
    }
}
