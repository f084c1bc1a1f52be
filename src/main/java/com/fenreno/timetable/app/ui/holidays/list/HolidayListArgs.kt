package com.fenreno.timetable.app.ui.holidays.list

import kotlinx.serialization.Serializable

/**
 * The typed routes of the Compose navigation graph (HolidayApp). Each destination reads its own
 * arguments back with SavedStateHandle.toRoute.
 */
sealed interface HolidayListArgs {
    @Serializable
    data object Start : HolidayListArgs

    /** Holiday editing; an id of zero or below creates a new holiday. */
    @Serializable
    data class Overview(val holidayId: Long = 0) : HolidayListArgs

    @Serializable
    data object Settings : HolidayListArgs

    @Serializable
    data object InstitutionSelection : HolidayListArgs

    @Serializable
    data object About : HolidayListArgs

    @Serializable
    data object Exams : HolidayListArgs

    @Serializable
    data object Tasks : HolidayListArgs

    /** Exam editing; a null id creates a new exam. */
    @Serializable
    data class ExamCreation(val examId: Long?) : HolidayListArgs

    @Serializable
    data class ListSubjectsArgs(val isSelectMode: Boolean, val isReadOnly: Boolean) : HolidayListArgs

    @Serializable
    data class SubjectDetail(val id: Long, val isEditable: Boolean = true) : HolidayListArgs

    @Serializable
    data class ExamTypeArgs(val selectMode: Boolean) : HolidayListArgs

    @Serializable
    data class ExamGroupArgs(val isSelectMode: Boolean) : HolidayListArgs

    @Serializable
    data class Timetables(val showHolidays: Boolean, val showExams: Boolean) : HolidayListArgs

    @Serializable
    data class TeacherSelectionArgs(val multiSelect: Boolean) : HolidayListArgs

    @Serializable
    data class ListLessonTypeFragmentArgs(val singleSelect: Boolean) : HolidayListArgs

    @Serializable
    data class Grades(val selectMode: Boolean) : HolidayListArgs

    @Serializable
    data object Export : HolidayListArgs

    @Serializable
    data object Plus : HolidayListArgs

    /** Subject editing; an id of zero or below creates a new subject. */
    @Serializable
    data class Args(val subjectId: Long = 0) : HolidayListArgs {
        val isEditMode: Boolean get() = subjectId > 0
    }

    /** Task editing; an id of zero or below creates a new task. */
    @Serializable
    data class Dashboard(val taskId: Long = 0) : HolidayListArgs {
        val isEditMode: Boolean get() = taskId > 0
    }

    /** Lesson editing; an id of zero or below creates a new lesson, isCopy saves a loaded one as new. */
    @Serializable
    data class LessonEdit(val id: Long = 0, val isCopy: Boolean = false, val routeFlag: Boolean = false) : HolidayListArgs

    @Serializable
    data object Daily : HolidayListArgs
}
