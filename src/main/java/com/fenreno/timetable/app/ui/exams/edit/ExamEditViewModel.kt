/*
 * Holds the editable state of a single exam: it either loads an existing exam or starts a blank
 * form tied to the active timetable, then turns user edits into copies of that state and finally
 * persists it. The form lives in formState and the note lives separately in noteFlow; saving reads
 * both. Each setter copies formState.value, so edits made while it is still null (before the
 * initial load finishes) leave it null. saveState picks update or create from the form's own
 * examId, triggers a full sync, and returns the exam reloaded from the database.
 */
package com.fenreno.timetable.app.ui.exams.edit

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.fenreno.database.room.RoomExamGroupManager
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomExamTypeManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.app.background.jobs.WorkerHelper
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs
import com.fenreno.timetable.app.ui.settings.ExamMode
import com.fenreno.timetable.user.UserProfileService
import com.fenreno.timetable.user.StatusEnum
import grading.ExamCategory
import java.time.LocalDateTime
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger
import com.fenreno.database.entity.Exam
import com.fenreno.timetable.app.ui.settings.AppSettings
import javax.inject.Inject

/**
 * ExamEditViewModel handles the creation and editing of exams.
 * It uses SavedStateHandle to retrieve the current examId if present.
 * If the examId is greater than 0, it indicates that we are editing an existing exam;
 * otherwise, we are creating a new exam.
 */
class ExamEditViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    // Inject dependencies via the application component
    init {
        // Kotlin runs initializers in declaration order, so this injection must stay above the
        // second init block, which already uses examManager and timetableManager.
        StundenplanApplication.appComponent().inject(this)
    }

    // Lateinit properties for dependencies injected by the application component
    @Inject
    lateinit var subjectManager: RoomSubjectManager
    @Inject
    lateinit var examManager: RoomExamManager
    @Inject
    lateinit var examTypeManager: RoomExamTypeManager
    @Inject
    lateinit var timetableManager: RoomTimetableManager
    @Inject
    lateinit var examGroupManager: RoomExamGroupManager
    @Inject
    lateinit var profileService: UserProfileService
    @Inject
    lateinit var appSettings: AppSettings

    // Flow of the exam mode from app settings
    val modeFlow: Flow<ExamMode> by lazy {
        // A missing stored mode falls back to Basic, so collectors always receive a non-null
        // ExamMode.
        appSettings.examModeFlow.map { it ?: ExamMode.Basic }
    }

    // Retrieve the exam ID from the navigation route stored in the SavedStateHandle.
    private val examId: Long? =
        savedStateHandle.toRoute<HolidayListArgs.ExamCreation>().examId

    // Exposes the current UI state of the form for exam editing.
    val formState = MutableStateFlow<ExamFormState?>(null)
    val noteFlow = MutableStateFlow<String?>(null)
    /**
     * Only a positive id counts as editing; an id of 0 or below starts a new exam just as null
     * does.
     */
    val isEditing: Boolean = (examId != null && examId > 0)
    /**
     * This is a getter, so it reads the profile status at the moment of each access rather than
     * once at construction.
     */
    val isStudent: Boolean get() = profileService.status.value == StatusEnum.STUDENT

    /**
     * If [isEditing] is true, load the exam and convert it to an [ExamFormState].
     * Otherwise, initialize as a new exam creation.
     */
    init {
        if (isEditing) {
            AppLogger.logger.log("Loading exam $examId")
            viewModelScope.launch {
                // isEditing already proved examId is non-null and positive, which is what the !!
                // relies on.
                val exam = examManager.getPlus(examId!!)
                formState.value = ExamFormState.fromExam(exam)
                // The note goes into its own flow because saving takes the note from noteFlow, not
                // from the form.
                noteFlow.emit(exam.note)
            }
        } else {
            AppLogger.logger.log("Creating new exam")
            viewModelScope.launch {
                val currentTimetable = timetableManager.getActiveTimeTable()
                // A new form only sets the timetable to the active one; every other field keeps
                // the ExamFormState defaults.
                formState.emit(ExamFormState(timetable = currentTimetable))
            }
        }
    }

    private suspend fun createExam(form: ExamFormState): Long {
        // Throws IllegalArgumentException when no subject is chosen; after the check the compiler
        // smart-casts form.subject to non-null for the call below.
        require(form.subject != null)
        // A grade is passed only for Graded categories, and a missing weight becomes 1.0. The note
        // is trimmed and blank text is stored as null, so "  " saves as no note.
        return examManager.create(
            timetable = form.timetable,
            subject = form.subject,
            date = form.time,
            type = form.type,
            group = form.group,
            grade = (form.category as? ExamCategory.Graded)?.grade?.toFloat(),
            weight = (form.category.weight ?: 1.0).toFloat(),
            note = noteFlow.value?.trim()?.takeIf { it.isNotEmpty() },
            isWithoutGrade = form.category is ExamCategory.WithoutGrade
        )
    }

    private suspend fun updateExam(examId: Long, formState: ExamFormState): Long {
        require(formState.subject != null)
        val exam = examManager.get(examId)
        // copy keeps every field not listed, such as the id. The local date-time is converted to
        // epoch milliseconds in the device's zone, and unlike createExam a missing weight stays
        // null here.
        val updatedExam = exam.copy(
            timetableId = formState.timetable?.id,
            subjectId = formState.subject.id,
            dateMillis = formState.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            typeId = formState.type?.id,
            groupId = formState.group?.id,
            grade = (formState.category as? ExamCategory.Graded)?.grade?.toFloat(),
            weight = formState.category.weight?.toFloat(),
            note = noteFlow.value?.trim()?.takeIf { it.isNotEmpty() },
            isWithoutGrade = formState.category is ExamCategory.WithoutGrade,
        )
        examManager.update(updatedExam)
        // The id is returned unchanged so that saveState can reload the stored row.
        return updatedExam.id
    }

    /**
     * Saves the current exam form state by either updating the existing exam or creating a new one.
     * Returns the saved exam, or null if there is no valid form state.
     */
    suspend fun saveState(context: Context): Exam? {
        AppLogger.logger.log("saveState()")
        // Returns null without writing when no form has loaded yet or when the form fails its own
        // validity check.
        val currentFormState = formState.value ?: return null
        if (!currentFormState.isValid) return null

        // The branch follows the examId carried in the form, not isEditing.
        val savedExamId = if (currentFormState.examId != null) {
            updateExam(currentFormState.examId, currentFormState)
        } else {
            createExam(currentFormState)
        }
        // The sync runs only after the write has finished, so it sees the new or changed exam.
        WorkerHelper.syncEverything(context)

        return examManager.getPlus(savedExamId)
    }

    fun setDate(date: LocalDate) {
        AppLogger.logger.withTag("ExamEditPresenter").log("setDate: $date")
        // with(date) replaces only the calendar part; a time of 14:30 stays 14:30. The fallback to
        // now only matters for the time value, since a null form still copies to null.
        val updatedDateTime = (formState.value?.time ?: LocalDateTime.now()).with(date)
        formState.tryEmit(
            formState.value?.copy(
                time = updatedDateTime
            )
        )
    }

    /**
     * Passing null clears the group instead of looking one up.
     */
    fun setExamGroup(examGroupId: Long?) {
        viewModelScope.launch {
            val group = examGroupId?.let { examGroupManager.get(it) }
            AppLogger.logger.log("ExamEditPresenter: setExamGroup(${group?.name})")
            formState.tryEmit(
                formState.value?.copy(
                    group = group
                )
            )
        }
    }

    /**
     * A null typeId clears the exam type.
     */
    fun setExamType(typeId: Long?) {
        viewModelScope.launch {
            val type = typeId?.let { examTypeManager.get(it) }
            AppLogger.logger.log("ExamEditPresenter: setType(${type?.name})")
            formState.tryEmit(
                formState.value?.copy(
                    type = type
                )
            )
        }
    }

    /**
     * Toggling on keeps the weight only when leaving Graded or WithoutGrade. Toggling off from
     * WithoutGrade falls back to Ungraded and drops the weight, while a Graded category is rebuilt
     * with its grade and weight unchanged.
     */
    fun setWithoutGrade(withoutGrade: Boolean) {
        AppLogger.logger.withTag("ExamEditPresenter").log("setIsWithoutGrade: $withoutGrade")
        val currentCategory = formState.value?.category

        val updatedCategory = when (currentCategory) {
            is ExamCategory.Graded -> {
                if (withoutGrade) {
                    ExamCategory.WithoutGrade(weight = currentCategory.weight)
                } else {
                    ExamCategory.Graded(grade = currentCategory.grade, weight = currentCategory.weight)
                }
            }

            is ExamCategory.WithoutGrade -> {
                if (withoutGrade) {
                    ExamCategory.WithoutGrade(weight = currentCategory.weight)
                } else {
                    // For example, WithoutGrade(weight = 2.0) switched off becomes Ungraded(weight
                    // = null), so the weight must be entered again.
                    ExamCategory.Ungraded(weight = null)
                }
            }

            is ExamCategory.Ungraded -> {
                if (withoutGrade) {
                    ExamCategory.WithoutGrade(weight = null)
                } else {
                    ExamCategory.Ungraded(weight = null)
                }
            }

            null -> {
                if (withoutGrade) {
                    ExamCategory.WithoutGrade(weight = null)
                } else {
                    ExamCategory.Ungraded(weight = null)
                }
            }
        }
        formState.value = formState.value?.copy(
            category = updatedCategory
        )
    }

    fun setNote(note: String) {
        // The raw text is kept here; trimming and turning blank text into null happen only when
        // saving.
        noteFlow.tryEmit(note)
    }

    /**
     * A null id re-reads the subject already in the form, so an edited or missing subject is
     * refreshed (or becomes null) without picking a new one.
     */
    fun setSubject(id: Long?) {
        viewModelScope.launch {
            // Without an id, the currently selected subject is reloaded
            val subject = if (id != null) {
                subjectManager.get(id)
            } else {
                // find is used here, while an explicit id uses get.
                formState.value?.subject?.id?.let { subjectManager.find(it) }
            }
            AppLogger.logger.log("ExamEditPresenter: setSubject(${subject?.name})")
            formState.tryEmit(
                formState.value?.copy(
                    subject = subject
                )
            )
        }
    }

    fun setTime(time: LocalTime) {
        AppLogger.logger.withTag("ExamEditPresenter").log("setTime: $time")
        // with(time) keeps the calendar date and swaps only the time of day.
        val updatedDateTime = (formState.value?.time ?: LocalDateTime.now()).with(time)
        formState.tryEmit(
            formState.value?.copy(
                time = updatedDateTime
            )
        )
    }

    fun setGrade(grade: Double?) {
        AppLogger.logger.log("ExamEditPresenter: setGrade($grade)")
        val currentCategory = formState.value?.category

        // Clearing the grade resets the category to Ungraded and also discards any weight that was
        // set.
        if (grade == null) {
            formState.value = formState.value?.copy(
                category = ExamCategory.Ungraded(weight = null)
            )
            return
        }

        // Switching to Graded always yields a weight: Ungraded(weight = null) with grade 2.0
        // becomes Graded(grade = 2.0, weight = 1.0), while an existing weight such as 0.5 is kept.
        val updatedCategory = when (currentCategory) {
            is ExamCategory.Graded -> currentCategory.copy(grade = grade)
            is ExamCategory.WithoutGrade -> ExamCategory.Graded(grade = grade, weight = currentCategory.weight ?: 1.0)
            is ExamCategory.Ungraded -> ExamCategory.Graded(grade = grade, weight = currentCategory.weight ?: 1.0)
            null -> ExamCategory.Graded(grade = grade, weight = 1.0)
        }
        formState.value = formState.value?.copy(
            category = updatedCategory
        )
    }

    fun setWeight(weight: Double?) {
        AppLogger.logger.log("ExamEditPresenter: setWeight($weight)")
        val currentCategory = formState.value?.category
        // Graded requires a weight, so a null input resets it to 1.0; WithoutGrade and Ungraded
        // accept null. With no category yet, the result is Ungraded with the given weight.
        val updatedCategory = when (currentCategory) {
            is ExamCategory.Graded -> currentCategory.copy(weight = weight ?: 1.0)
            is ExamCategory.WithoutGrade -> currentCategory.copy(weight = weight)
            is ExamCategory.Ungraded -> currentCategory.copy(weight = weight)
            null -> ExamCategory.Ungraded(weight = weight)
        }
        formState.value = formState.value?.copy(
            category = updatedCategory
        )
    }

    companion object
}
