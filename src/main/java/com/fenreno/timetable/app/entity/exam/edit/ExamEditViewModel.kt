/*
 * Keeps the editable state of one exam, loads a stored exam into it, and saves it back as a new or
 * updated exam. Injected Room managers turn ids into subjects, timetables, exam types and groups.
 * Setters replace an immutable ExamEditState in one state flow, most of them from coroutines on
 * viewModelScope. The note lives in a second flow. The init block injects the managers before
 * anything uses them, and save reads both flows, starts a full sync and returns the stored exam.
 */
package com.fenreno.timetable.app.entity.exam.edit

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenreno.database.entity.Exam
import com.fenreno.database.room.RoomExamGroupManager
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomExamTypeManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.datetime.toUtcMillis
import com.fenreno.timetable.app.background.jobs.WorkerHelper
import com.fenreno.timetable.app.base.StundenplanApplication

import java.time.LocalDate
import java.time.LocalDateTime

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

class ExamEditViewModel : ViewModel() {

    @Inject lateinit var examGroupManager: RoomExamGroupManager
    @Inject lateinit var examManager: RoomExamManager
    @Inject lateinit var examTypeManager: RoomExamTypeManager
    @Inject lateinit var subjectManager: RoomSubjectManager
    @Inject lateinit var timetableManager: RoomTimetableManager

    /**
     * The only holder of the edit state. Each change swaps in a copy, and state() exposes it to
     * readers as a read-only flow.
     */
    private val editStateFlow = MutableStateFlow(ExamEditState())

    fun state(): StateFlow<ExamEditState> = editStateFlow.asStateFlow()

    /**
     * Kept out of ExamEditState so note text can change without copying the rest of the state.
     * load fills it and save reads it.
     */
    val noteFlow = MutableStateFlow<String?>(null)

    init {
        // Must run before the launch below, because that coroutine reads the lateinit
        // timetableManager.
        StundenplanApplication.component.inject(this)
        viewModelScope.launch {
            val timetable = timetableManager.getActiveTimeTable()
            // Gives the state the active timetable unless a loaded exam has already set one.
            editStateFlow.update { it.copy(timetable = it.timetable ?: timetable) }
        }
    }

    /**
     * Replaces the whole state with one built from the stored exam. Setting examId here is what
     * makes save update the exam instead of creating one. A missing weight becomes 1f.
     */
    suspend fun load(examId: Long) {
        Timber.d("Loading exam with id: %s", examId)
        val exam = examManager.get(examId)

        // Exams without a timetable fall back to the active one
        val timetableId = exam.timetableId
        val timetable = if (timetableId == null) {
            timetableManager.getActiveTimeTable()
        } else {
            timetableManager.get(timetableId)
        }

        val subject = subjectManager.get(exam.subjectId)

        val examType = exam.typeId?.let { examTypeManager.get(it) }
        val examGroup = exam.groupId?.let { examGroupManager.get(it) }
        val examEditState = ExamEditState(
            examId = examId,
            subject = subject,
            timetable = timetable,
            examType = examType,
            examGroup = examGroup,
            dateTime = exam.localDateTime,
            weight = exam.weight ?: 1f,
            grade = exam.grade,
            isWithoutGrade = exam.isWithoutGrade,
        )
        noteFlow.tryEmit(exam.note)
        editStateFlow.tryEmit(examEditState)
    }

    fun setSubject(id: Long?) {
        viewModelScope.launch {
            // A null id does not clear the subject. It looks up the current subject again through
            // find, so the subject is null only if none was set or find returns null.
            val subject = if (id == null) {
                editStateFlow.value.subject?.id?.let { subjectManager.find(it) }
            } else {
                subjectManager.get(id)
            }
            Timber.d("ExamEditPresenter: setSubject(${subject?.name})")
            // The state is read again after the suspending lookup, so fields changed by other
            // setters in the meantime are kept.
            editStateFlow.tryEmit(editStateFlow.value.copy(subject = subject))
        }
    }

    fun setLessonType(typeId: Long?) {
        viewModelScope.launch {
            val type = typeId?.let { examTypeManager.get(it) }
            Timber.d("ExamEditPresenter: setType(${type?.name})")
            editStateFlow.tryEmit(editStateFlow.value.copy(examType = type))
        }
    }

    fun setIsWithoutGrade(checked: Boolean) {
        Timber.d("ExamEditPresenter: setIsWithoutGrade")
        editStateFlow.tryEmit(editStateFlow.value.copy(isWithoutGrade = checked))
    }

    fun setTimetable(timetableId: Long) {
        viewModelScope.launch {
            Timber.d("ExamEditPresenter: setTimetable")
            val timetable = timetableManager.get(timetableId)
            editStateFlow.emit(editStateFlow.value.copy(timetable = timetable))
        }
    }

    fun setExamGroup(examGroupId: Long?) {
        viewModelScope.launch {
            val examGroup = examGroupId?.let { examGroupManager.get(it) }
            Timber.d("ExamEditPresenter: setExamGroup(${examGroup?.name})")
            editStateFlow.tryEmit(editStateFlow.value.copy(examGroup = examGroup))
        }
    }

    fun setDate(dateTime: LocalDateTime) {
        Timber.d("ExamEditPresenter: setDateTime")
        editStateFlow.tryEmit(editStateFlow.value.copy(dateTime = dateTime))
    }

    fun setDate(date: LocalDate) {
        Timber.d("ExamEditPresenter: setDate")

        val value = editStateFlow.value
        // Keeps the current time of day. A state at 09:30, given a new date, becomes that date at
        // 09:30.
        val time = value.dateTime.toLocalTime()
        val dateTime = date.atTime(time)
        editStateFlow.tryEmit(value.copy(dateTime = dateTime))
    }

    suspend fun save(context: Context): Exam? {
        Timber.d("saveState()")
        val editState = editStateFlow.value

        // With no subject selected, the elvis below returns null, so nothing is written or synced.
        // Otherwise the block yields the exam id: from create for a new exam, or the existing id
        // after an update.
        val id = editState.subject?.let {
            if (editState.examId == null) {
                examManager.create(
                    timetable = editState.timetable,
                    subject = it,
                    date = editState.dateTime,
                    type = editState.examType,
                    group = editState.examGroup,
                    weight = editState.weight,
                    grade = editState.grade,
                    note = noteFlow.value,
                    isWithoutGrade = editState.isWithoutGrade,
                )
            } else {
                // Starts from the stored row, so columns not edited here keep their values. This
                // path requires a timetable in the state, or the !! throws.
                val exam = examManager.get(editState.examId)
                    .copy(
                        subjectId = it.id,
                        dateMillis = editState.dateTime.toUtcMillis(),
                        timetableId = editState.timetable!!.id,
                        grade = editState.grade,
                        weight = editState.weight,
                        note = noteFlow.value,
                        isWithoutGrade = editState.isWithoutGrade,
                        typeId = editState.examType?.id,
                        groupId = editState.examGroup?.id,
                    )
                examManager.update(exam)
                exam.id
            }
        } ?: return null

        // Runs after the write and before the exam is read back with getPlus.
        WorkerHelper.syncEverything(context)

        return examManager.getPlus(id)
    }

    fun updateWeight(weight: Float) {
        Timber.d("ExamEditPresenter: setWeight($weight)")
        editStateFlow.tryEmit(editStateFlow.value.copy(weight = weight))
    }

    fun updateGrade(grade: Float?) {
        Timber.d("ExamEditPresenter: setGrade($grade)")
        val value = editStateFlow.value
        // Compares string forms, so an unchanged grade does not emit. Null against null gives
        // "null" on both sides, and 2.0f against 2.0f gives "2.0" on both.
        if (value.grade.toString() != grade.toString()) {
            editStateFlow.tryEmit(value.copy(grade = grade))
        }
    }

    fun setNote(note: String) {
        // Replaces the whole note text with each call.
        noteFlow.tryEmit(note)
    }

    companion object {
        private const val TAG = "ExamEditPresenter"
    }
}
