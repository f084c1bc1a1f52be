/*
 * Keeps an exam group list, taken from the manager's fetchAll flow and sorted by name, and passes
 * create, delete and update requests to the same manager in viewModelScope coroutines. The list is
 * only ever set from that flow, so edits appear once fetchAll emits again.
 */
package com.fenreno.timetable.app.ui.selection.exam.group

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.fenreno.database.room.RoomExamGroup as ExamGroup
import com.fenreno.database.room.RoomExamGroupManager
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ListExamGroupsViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    @Inject
    lateinit var examGroupManager: RoomExamGroupManager

    private val _examGroups = MutableStateFlow<List<ExamGroup>>(emptyList())
    val examGroups: MutableStateFlow<List<ExamGroup>> get() = _examGroups

    /**
     * Read once from the navigation route arguments when the view model is built.
     */
    val isSelectMode = savedStateHandle.toRoute<HolidayListArgs.ExamGroupArgs>().isSelectMode


    init {
        // Must run before the launch below, because reading the lateinit examGroupManager before
        // injection throws.
        StundenplanApplication.appComponent().inject(this)

        viewModelScope.launch {
            examGroupManager.fetchAll()
                .map { groups -> groups.sortedBy { it.name?.lowercase(Locale.ROOT) } }
                .collectLatest { _examGroups.value = it }
        }
    }

    fun create(name: String) {
        viewModelScope.launch {
            // Does not change _examGroups itself; the new group shows only through fetchAll.
            examGroupManager.create(name)
        }
    }

    fun delete(examGroup: ExamGroup) {
        viewModelScope.launch {
            examGroupManager.delete(examGroup)
        }
    }

    fun update(examGroup: ExamGroup) {
        viewModelScope.launch {
            examGroupManager.update(examGroup)
        }
    }

}
