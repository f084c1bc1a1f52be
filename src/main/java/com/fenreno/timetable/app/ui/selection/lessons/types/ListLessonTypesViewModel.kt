/*
 * Mirrors the lesson type manager's name-ordered list into a state flow and forwards create,
 * delete and update requests to that manager. Collection and writes run in viewModelScope, so they
 * are cancelled when the view model is cleared. The single-select flag is read from the navigation
 * route.
 */
package com.fenreno.timetable.app.ui.selection.lessons.types

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.fenreno.database.room.RoomLessonType as LessonType
import com.fenreno.database.room.RoomLessonTypeManager
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ListLessonTypesViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    @Inject
    lateinit var lessonTypeManager: RoomLessonTypeManager

    /**
     * Starts empty until the manager's first emission arrives.
     */
    val lessonTypes = MutableStateFlow<List<LessonType>>(emptyList())

    // Arguments
    val isSingleSelect = savedStateHandle.toRoute<HolidayListArgs.ListLessonTypeFragmentArgs>().singleSelect

    init {
        // Must run before the launch below, or reading lateinit lessonTypeManager throws
        // UninitializedPropertyAccessException.
        StundenplanApplication.appComponent().inject(this)

        viewModelScope.launch {
            lessonTypeManager.fetchAllOrderedByName().collectLatest { types ->
                lessonTypes.value = types
            }
        }
    }

    /**
     * Each write is launched and returns before the manager finishes.
     */
    fun create(name: String) {
        viewModelScope.launch {
            lessonTypeManager.create(name)
        }
    }

    fun delete(lessonType: LessonType) {
        viewModelScope.launch {
            lessonTypeManager.delete(lessonType)
        }
    }

    fun update(lessonType: LessonType) {
        viewModelScope.launch {
            lessonTypeManager.update(lessonType)
        }
    }
}
