/*
 * Keeps a live, name-sorted list of subjects for a list screen, and reads its read-only and
 * select-mode flags from the navigation route in saved state. Construction injects the manager and
 * then starts collecting; deletion is handed to the manager in its own coroutine.
 */
package com.fenreno.timetable.app.ui.subject.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomSubject as Subject
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class ListSubjectsViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    @Inject
    lateinit var subjectManager: RoomSubjectManager

    val subjects: MutableStateFlow<List<Subject>> = MutableStateFlow(emptyList())
    val isReadOnly: Boolean = savedStateHandle.toRoute<HolidayListArgs.ListSubjectsArgs>().isReadOnly
    val isSelectMode: Boolean = savedStateHandle.toRoute<HolidayListArgs.ListSubjectsArgs>().isSelectMode

    init {
        // Injection has to run before the launch below, because reading the lateinit
        // subjectManager before it is set throws.
        StundenplanApplication.appComponent().inject(this)

        viewModelScope.launch {
            // collectLatest keeps replacing the list with each emission until viewModelScope is
            // cancelled when the ViewModel is cleared.
            subjectManager.fetchAllSortedByName().collectLatest { subjects.value = it }
        }
    }

    fun deleteSubject(examType: Subject) {
        viewModelScope.launch {
            subjectManager.delete(examType)
        }
    }
}
