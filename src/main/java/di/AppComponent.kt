/*
 * Declares one inject overload per Compose view model, each taking that exact class, so the
 * overload is chosen by the static type of the argument at the call site. Whatever implements this
 * interface fills the view model's injected fields during that call. A view model class not listed
 * here has no matching overload, so calling inject with it does not compile. Each method returns
 * nothing and hands back no view model; the fields are set on the object that was passed in.
 */
package di

import com.fenreno.timetable.app.ui.exams.edit.ExamEditViewModel
import com.fenreno.timetable.app.ui.appwidget.config.setup.WidgetSetupViewModel
import com.fenreno.timetable.app.ui.holidays.create.HolidayEditViewModel
import com.fenreno.timetable.app.ui.institution.creation.InstitutionCreationViewModel
import com.fenreno.timetable.app.ui.institution.selection.InstitutionSelectionViewModel
import com.fenreno.timetable.app.ui.exams.list.ExamListViewModel
import com.fenreno.timetable.app.ui.holidays.download.HolidayDownloadViewModel
import com.fenreno.timetable.app.ui.holidays.list.HolidayListViewModel
import com.fenreno.timetable.app.ui.lesson.day.LessonDayViewModelImpl
import com.fenreno.timetable.app.ui.lesson.edit.LessonEditViewModel
import com.fenreno.timetable.app.ui.plus.PlusInfoViewModel
import com.fenreno.timetable.app.ui.selection.exam.group.ListExamGroupsViewModel
import com.fenreno.timetable.app.ui.selection.exam.type.ListExamTypesViewModel
import com.fenreno.timetable.app.ui.selection.schedules.ListTimetablesViewModel
import com.fenreno.timetable.app.ui.selection.lessons.locations.ListLessonLocationsViewModel
import com.fenreno.timetable.app.ui.selection.lessons.types.ListLessonTypesViewModel
import com.fenreno.timetable.app.ui.selection.teacher.ListTeacherViewModel
import com.fenreno.timetable.app.ui.tasks.edit.TaskEditViewModel
import com.fenreno.timetable.app.ui.tasks.list.TaskListViewModel
import com.fenreno.timetable.app.ui.subject.list.ListSubjectsViewModel
import com.fenreno.timetable.app.ui.subject.detail.SubjectDetailViewModel
import com.fenreno.timetable.app.ui.subject.edit.SubjectEditViewModel

/**
 * Injects the view models of the Compose screens (HolidayApp). Each view model calls inject on
 * itself before it reads a field, like the main component's view models do.
 */
interface AppComponent {
    /**
     * The order of these overloads has no effect, because each one is picked by its parameter type
     * and not by its position.
     */
    fun inject(viewModel: ListExamGroupsViewModel)
    fun inject(viewModel: ListExamTypesViewModel)
    fun inject(viewModel: ListLessonLocationsViewModel)
    fun inject(viewModel: ListLessonTypesViewModel)
    fun inject(viewModel: LessonEditViewModel)
    /**
     * This overload takes the implementation class, so the caller must pass a reference whose
     * static type is LessonDayViewModelImpl; a reference typed as any supertype would not match
     * it.
     */
    fun inject(viewModel: LessonDayViewModelImpl)
    fun inject(viewModel: ListTeacherViewModel)
    fun inject(viewModel: ListSubjectsViewModel)
    fun inject(viewModel: SubjectDetailViewModel)
    fun inject(viewModel: SubjectEditViewModel)
    fun inject(viewModel: ExamListViewModel)
    fun inject(viewModel: PlusInfoViewModel)
    /**
     * The injected fields are only there after inject has returned, so the view model must call it
     * before any of those fields are read.
     */
    fun inject(viewModel: ListTimetablesViewModel)
    fun inject(viewModel: HolidayEditViewModel)
    fun inject(viewModel: HolidayListViewModel)
    fun inject(viewModel: HolidayDownloadViewModel)
    fun inject(viewModel: ExamEditViewModel)
    fun inject(viewModel: TaskEditViewModel)
    fun inject(viewModel: InstitutionCreationViewModel)
    fun inject(viewModel: InstitutionSelectionViewModel)
    fun inject(viewModel: TaskListViewModel)
    fun inject(viewModel: WidgetSetupViewModel)
}
