/*
 * Backs a screen that lists timetables. It reads two display flags from the navigation route and
 * gets its managers injected when it is constructed. It exposes two lazily built flows: one with
 * the timetables sorted by name, each carrying its lesson and exam counts, and one with the active
 * timetable. Create, update and delete run in viewModelScope, while setting the active timetable
 * runs directly on the caller's thread.
 */
package com.fenreno.timetable.app.ui.selection.schedules

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.database.room.RoomTimetable as Timetable
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

class ListTimetablesViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    @Inject
    lateinit var appService: AppService
    @Inject
    lateinit var timetableManager: RoomTimetableManager
    @Inject
    lateinit var lessonManager: RoomLessonManager
    @Inject
    lateinit var examManager: RoomExamManager

    /**
     * Both flags come from the route stored in savedStateHandle, and the route is decoded once for
     * each property.
     */
    val showHolidays: Boolean = savedStateHandle.toRoute<HolidayListArgs.Timetables>().showHolidays
    val showExams: Boolean = savedStateHandle.toRoute<HolidayListArgs.Timetables>().showExams

    init {
        // Sets the lateinit managers when the object is constructed, so they are set before any
        // method or lazy flow can use them.
        StundenplanApplication.appComponent().inject(this)
    }

    fun isTimetableLimitReached(timetables: List<Timetable>): Boolean {
        // Only non-plus users are limited: with 3 or more timetables this returns true, and for
        // plus users it is always false.
        val limitReached = appService.isPlusVersion().not() && timetables.size >= 3
        return limitReached
    }

    fun setActiveTimetable(timetable: Timetable) {
        // Not launched in a coroutine, so this runs synchronously on the calling thread.
        timetableManager.setActiveTimetable(timetable)
    }

    fun updateTimetable(timetable: Timetable) {
        // Tied to viewModelScope, so unfinished work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            timetableManager.update(timetable)
        }
    }

    fun deleteTimetable(timetable: Timetable) {
        viewModelScope.launch {
            timetableManager.delete(timetable)
        }
    }

    fun createTimetable(name: String) {
        viewModelScope.launch {
            timetableManager.create(name)
        }
    }

    /**
     * Created on first access and then cached, so every collector gets the same flow instance.
     */
    val timetablesFlow: Flow<List<TimetableWithStats>> by lazy { createTimetablesWithStatsFlow() }
    val timetables by lazy { createTimetablesFlow() }


    private fun createTimetablesWithStatsFlow(): Flow<List<TimetableWithStats>> {
        // Each list emission is sorted, then each timetable takes the first value of its lesson
        // and exam flows. Counts only refresh when the timetable list emits again, and each
        // emission runs two queries per timetable.
        return timetableManager.fetchAll()
            .map { timetables ->
                timetables.sortedWith(TimetableNameComparator())
            }
            .map { timetables ->
                // Attaches the current lesson and exam counts to each timetable.
                timetables.map { timetable ->
                    TimetableWithStats(
                        timetable = timetable,
                        lessonCount = lessonManager.fetchByTimetable(timetable.id).first().size,
                        examCount = examManager.fetchByTimetable(timetable.id).first().size
                    )
                }
            }
    }

    /**
     * Despite the property name, this exposes the active-timetable flow from the manager.
     */
    private fun createTimetablesFlow() = timetableManager.getActiveTimetableFlow()

}
