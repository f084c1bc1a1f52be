/*
 * Builds the subject detail screen's state by merging five database flows for one subject id into
 * a single stream. The id and edit flag come from the navigation route in the saved state.
 * Dependencies are field-injected in init, which runs before stateFlow's initializer because
 * Kotlin runs initializers in declaration order. Moving stateFlow above init would make createFlow
 * read uninitialized managers. One-shot suspend helpers load or delete the subject and read the
 * active timetable name.
 */
package com.fenreno.timetable.app.ui.subject.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import logging.AppLogger
import com.fenreno.database.room.RoomSubject as Subject
import com.fenreno.database.room.RoomTask as Task
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.Lesson as LessonTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SubjectDetailViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    @Inject
    lateinit var appService: AppService

    @Inject
    lateinit var subjectManager: RoomSubjectManager

    @Inject
    lateinit var lessonManager: RoomLessonManager

    @Inject
    lateinit var examManager: RoomExamManager

    @Inject
    lateinit var taskManager: RoomTaskManager

    @Inject
    lateinit var scheduleManager: RoomTimetableManager

    /**
     * The route is decoded separately for each property, and the id is checked in init.
     */
    val subjectId: Long = savedStateHandle.toRoute<HolidayListArgs.SubjectDetail>().id
    val isEditable = savedStateHandle.toRoute<HolidayListArgs.SubjectDetail>().isEditable

    init {
        StundenplanApplication.appComponent().inject(this)

        // Throws IllegalArgumentException for zero or negative ids, so the view model cannot be
        // built for them.
        require(subjectId > 0) {
            "$subjectId  is not a valid subject id"
        }
    }


    /**
     * Cold flow: each collector runs its own set of queries, and every emitted state is logged.
     */
    val stateFlow: Flow<SubjectDetailState> = createFlow()
        .onEach {
            AppLogger.debug("State: $it")
        }

    private fun createFlow(): Flow<SubjectDetailState> {
        val subjectFlow = subjectManager.flow(subjectId)
        val tasksFlow = taskManager.fetchAllBySubject(subjectId).map { tasks ->
            tasks.sortedWith(TaskDueDateComparator())
        }
        // When the subject emits again, flatMapLatest cancels the previous exam query and starts a
        // new one for the current subject.
        val examsFlow = subjectFlow.flatMapLatest { subject ->
            examManager.fetchAllOpen().map { exams ->
                exams.filter { it.subject.id == subject?.id }.sortedWith(TaskOrderComparator())
            }
        }
        // Unlike examsFlow, this reads every exam, not only open ones, with the same date
        // ordering.
        val examsOrderedFlow = subjectFlow.flatMapLatest { subject ->
            examManager.getAllExams().map { exams ->
                exams.filter { it.subject.id == subject?.id }.sortedWith(ExamOrderComparator())
            }
        }
        // Emitting an empty list when there is no active timetable keeps combine from stalling,
        // since combine waits for every source to emit once.
        val lessonsFlow = scheduleManager.getActiveTimetableFlow().flatMapLatest {
            if (it == null) {
                AppLogger.warn("No active timetable")
                flowOf(emptyList<LessonTime>())
            } else {
                lessonManager.fetchBySubject(it.id, subjectId)
                    .map { lessons ->
                        lessons.sortedWith(compareBy(LessonTime::getDay, LessonTime::start))
                    }
            }
        }

        // Emits first when all five flows have produced a value, then again on any change. A null
        // subject, for example after deletion, yields Empty.
        return combine(
            subjectFlow,
            tasksFlow,
            examsFlow,
            examsOrderedFlow,
            lessonsFlow
        ) { subject, tasks, exams, examsOrdered, lessons ->
            if (subject == null) {
                SubjectDetailState.Empty
            } else {
                AppLogger.debug("Emitting ${tasks.size} tasks and ${exams.size} exams")

                // isPremium is read at emission time, not observed, so a change appears only when
                // some source flow emits.
                SubjectDetailState.Loaded(
                    subject,
                    lessons,
                    exams,
                    tasks,
                    examsOrdered,
                    isPremium = appService.isPlusVersion()
                )
            }
        }
    }

    suspend fun deleteSubject() {
        // Does nothing when no subject with this id is found.
        subjectManager.delete(loadSubject() ?: return)
    }

    fun isEnabled(): Boolean = appService.isPlusVersion()

    suspend fun loadSubject(): Subject? = subjectManager.find(subjectId)

    fun maxExamsReachedFlow(): Flow<Boolean> {
        return examManager.fetchAll().map {
            // Counts exams across all subjects and turns true at 11 or more. For example, 10 exams
            // gives false.
            it.size > 10
        }
    }

    suspend fun getTimetableName(): String? = scheduleManager.getActiveTimeTable().name

    /**
     * Sort order based on [Task.dueDate].
     */
    class TaskDueDateComparator : Comparator<Task> {
        override fun compare(p0: Task, p1: Task): Int {
            // compareValues puts a null due date before any non-null one.
            return compareValues(p0.getDueDate(), p1.getDueDate())
        }
    }

    /**
     * Sort order based on [Exam.date].
     */
    class TaskOrderComparator : Comparator<Exam> {
        override fun compare(p0: Exam, p1: Exam): Int {
            // Same ordering as ExamOrderComparator: earliest date first, with null dates first.
            return compareValues(p0.date, p1.date)
        }
    }

    /**
     * Sort order based on [Exam.date].
     */
    class ExamOrderComparator : Comparator<Exam> {
        override fun compare(p0: Exam, p1: Exam): Int {
            return compareValues(p0.date, p1.date)
        }
    }
}
