/*
 * Keeps a list of exam types for a screen and passes add, delete and update requests to the Room
 * exam type manager. Construction reads the select-mode flag from the navigation route, injects
 * the manager, then launches a coroutine that copies each emission of the manager's name-ordered
 * flow into examTypes. The three edit methods never write examTypes themselves, so the list
 * changes only when that flow emits again.
 */
package com.fenreno.timetable.app.ui.selection.exam.type

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.fenreno.database.room.RoomExamType as ExamType
import com.fenreno.database.room.RoomExamTypeManager
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ListExamTypesViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    @Inject
    lateinit var examTypeManager: RoomExamTypeManager
    /**
     * Starts as an empty list, so observers see nothing until the first emission arrives.
     */
    val examTypes: MutableStateFlow<List<ExamType>> = MutableStateFlow(listOf())
    private val selectMode: Boolean
    val isSelectMode: Boolean
        get() = selectMode

    init {
        selectMode = savedStateHandle.toRoute<HolidayListArgs.ExamTypeArgs>().selectMode
        // Must run before the launch below, because examTypeManager is lateinit and reading it
        // first would throw.
        StundenplanApplication.appComponent().inject(this)

        viewModelScope.launch {
            val flow = examTypeManager.fetchAllOrderedByName()
            flow.collectLatest {
                examTypes.value = it
            }
        }
    }

    fun addExamType(name: String) {
        viewModelScope.launch {
            examTypeManager.create(name)
        }
    }

    fun deleteExamType(examType: ExamType) {
        viewModelScope.launch {
            examTypeManager.delete(examType)
        }
    }

    fun updateExamType(examType: ExamType) {
        viewModelScope.launch {
            examTypeManager.update(examType)
        }
    }
}
