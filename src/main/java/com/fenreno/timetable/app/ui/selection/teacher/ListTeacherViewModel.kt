/*
 * Keeps a live list of teachers, each paired with the subjects of their lessons, and passes
 * create, delete and update requests to the teacher manager in coroutines on the view model scope.
 * The injection call in init must stay before the launch, because the lateinit managers are read
 * inside that coroutine and would throw if still unset.
 */
package com.fenreno.timetable.app.ui.selection.teacher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomTeacherManager
import com.fenreno.database.room.RoomTeacher as Teacher
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ListTeacherViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Starts empty and is replaced as a whole on each emission of the teacher flow.
     */
    val teachers = MutableStateFlow<List<TeacherWithLessons>>(emptyList())

    @Inject
    lateinit var teacherManager: RoomTeacherManager

    @Inject
    lateinit var lessonManager: RoomLessonManager

    val multiSelect = savedStateHandle.toRoute<HolidayListArgs.TeacherSelectionArgs>().multiSelect

    init {
        StundenplanApplication.appComponent().inject(this)

        // Pairs every teacher with the distinct subjects of their lessons, sorted by name.
        viewModelScope.launch {
            teacherManager.fetchAllOrderedByName()
                .map { list ->
                    list.map { teacher: Teacher ->
                        val lessons = lessonManager.observeLessons(teacher).first()
                        TeacherWithLessons(teacher, lessons.map { it.subject }.toSet().sortedWith(NameLowercaseComparator()))
                    }
                }
                .collectLatest {
                    teachers.value = it
                }
        }
    }

    fun create(name: String) {
        // Nothing is returned; the new teacher appears in teachers only if the fetched teacher
        // flow emits again.
        viewModelScope.launch {
            teacherManager.create(name)
        }
    }

    fun delete(teacher: Teacher) {
        viewModelScope.launch {
            teacherManager.delete(teacher)
        }
    }

    fun update(teacher: Teacher) {
        viewModelScope.launch {
            teacherManager.update(teacher)
        }
    }

}
