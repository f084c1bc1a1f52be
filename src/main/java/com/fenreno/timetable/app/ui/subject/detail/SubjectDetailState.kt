package com.fenreno.timetable.app.ui.subject.detail

import com.fenreno.database.entity.Exam
import com.fenreno.database.entity.Lesson
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomTask

/** What the subject detail screen shows. */
sealed interface SubjectDetailState {
    data object Loading : SubjectDetailState

    /**
     * The subject with its lessons in the active timetable, its open [exams], its [tasks] and all its exams, whose
     * [notes] are listed; the tasks are shown only to Plus users ([isPremium]).
     */
    data class Loaded(
        val subject: RoomSubject,
        val lessons: List<Lesson>,
        val exams: List<Exam>,
        val tasks: List<RoomTask>,
        val notes: List<Exam>,
        val isPremium: Boolean,
    ) : SubjectDetailState {
        val showTasks: Boolean get() = isPremium
    }

    companion object {
        /** No subject with the id (it was deleted): nothing to show, as while loading. */
        val Empty: SubjectDetailState = Loading
    }
}
