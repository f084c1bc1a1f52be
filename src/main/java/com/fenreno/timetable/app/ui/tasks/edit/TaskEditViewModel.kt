/*
 * Backs a task edit screen by holding the whole form in one state flow that the setter methods
 * copy-update. Subjects are loaded once on creation. initWithTaskId fills the form from a stored
 * task and sets its id, which switches saveTask from creating to updating. Picking a subject can
 * also fill an empty due date from that subject's lessons in the active timetable, and every save
 * asks WorkerHelper to sync.
 */
package com.fenreno.timetable.app.ui.tasks.edit

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.WorkerHelper
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.lesson.LessonHelper
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.misc.DateFormats
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class TaskEditViewModel(handle: SavedStateHandle) : ViewModel(), TaskEditActions {

    @Inject
    lateinit var taskManager: RoomTaskManager
    @Inject
    lateinit var subjectManager: RoomSubjectManager
    @Inject
    lateinit var lessonManager: RoomLessonManager
    @Inject
    lateinit var scheduleManager: RoomTimetableManager

    private val mutableState = MutableStateFlow(TaskEditState())
    val state: StateFlow<TaskEditState> = mutableState.asStateFlow()

    val isEditMode: Boolean = handle.toRoute<HolidayListArgs.Dashboard>().isEditMode

    init {
        StundenplanApplication.appComponent().inject(this)
        loadSubjects()
    }

    private fun loadSubjects() {
        viewModelScope.launch {
            // first() takes a single snapshot, so subjects added while the screen is open do not
            // appear in the picker.
            val subjects = subjectManager.fetchAllSortedByName().first()
            mutableState.update { it.copy(subjects = subjects) }
        }
    }

    override fun setTitle(title: String) {
        mutableState.update { it.copy(title = title) }
    }

    override fun setDescription(description: String) {
        mutableState.update { it.copy(description = description) }
    }

    override fun setDueDate(dueDate: LocalDate) {
        mutableState.update { it.copy(dueDate = dueDate) }
    }

    override fun setPriority(priority: TaskPriority) {
        mutableState.update { it.copy(priority = priority) }
    }

    /**
     * Must be called from a coroutine, and returns true on both the create and update paths.
     */
    suspend fun saveTask(context: Context): Boolean {
        val d = mutableState.value
        // An empty title is replaced with today's short date plus the subject name, or plus the
        // manual-task string when no subject is chosen.
        val title = d.title.ifEmpty {
            if (d.subject != null) {
                "${LocalDate.now().format(DateFormats.shortDate())} ${d.subject.name}"
            } else {
                "${LocalDate.now().format(DateFormats.shortDate())} ${context.getString(R.string.task_manual)}"
            }
        }
        // id stays null unless initWithTaskId ran, so a fresh form creates a new task.
        if (d.id == null) {
            // create
            taskManager.create(
                name = title,
                description = d.description,
                subject = d.subject,
                priority = d.priority,
                dueDate = d.dueDate,
            )
            WorkerHelper.syncEverything(context)
            return true
        } else {
            // Reloads the stored row and copies only the form fields onto it, so other stored
            // columns keep their values.
            val task = taskManager.get(d.id)
            val updated = task.copy(
                name = title,
                subjectId = d.subject?.localId,
                priority = d.priority.value,
                dueUntilEpochDay = d.dueDate?.toEpochDay() ?: 0,
                description = d.description,
            )
            taskManager.update(updated)
            WorkerHelper.syncEverything(context)
            return true
        }
    }

    override fun selectSubject(index: Int) {
        val currentSubjects = mutableState.value.subjects
        // index must lie within the loaded subjects. An index that is out of range throws here,
        // before any coroutine starts.
        val selected = currentSubjects[index]
        viewModelScope.launch {
            // Without a due date, fall back to the date derived from the subject's lessons in the selected timetable.
            val due = state.value.dueDate
                ?: scheduleManager.getActiveTimeTable().let { selectedTimetable ->
                    val lessonsForSubject =
                        lessonManager.fetchBySubject(selectedTimetable.id, selected.id).first()
                    LessonHelper.nextOccurrence(lessonsForSubject)
                }

            // Subject and due date are set in one update, so observers never see one without the
            // other.
            mutableState.update {
                it.copy(
                    subject = selected,
                    dueDate = due,
                )
            }
        }
    }

    fun initWithTaskId(taskId: Long) {
        viewModelScope.launch {
            // The load is asynchronous. Any setter calls made before it finishes are overwritten,
            // because this copy replaces every form field.
            val task = taskManager.get(taskId)
            val subjectId = task.subjectId
            val subject = subjectId?.let { id ->
                subjectManager.get(id)
            }
            mutableState.update {
                it.copy(
                    id = taskId,
                    title = task.name.orEmpty(),
                    subject = subject,
                    description = task.description ?: "",
                    dueDate = task.getDueDate(),
                    priority = task.priorityEnum,
                )
            }
        }
    }
}
