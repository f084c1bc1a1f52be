/*
 * Declares the app-wide Dagger component that joins AndroidModule, ServiceModule and
 * CloudServiceModule, and offers one members-injection method for each listed class: fragments,
 * activities, workers, services, preferences and view models. A caller passes an existing instance
 * to the matching inject method, and Dagger sets that object's @Inject members from the combined
 * bindings. The methods return nothing and differ only in parameter type, so a new class that
 * needs injected fields needs its own method here before those fields can be filled.
 */
package com.fenreno.timetable.app.base.dagger

import com.fenreno.timetable.app.auth.LoginFragment
import com.fenreno.timetable.app.auth.SignupFragment
import com.fenreno.timetable.app.auth.recover.RecoverFragment
import com.fenreno.timetable.app.auth.recover.RecoverViewModel
import com.fenreno.timetable.app.auth.status.LoginStatusViewModel
import com.fenreno.timetable.app.background.jobs.AppStartWorker
import com.fenreno.timetable.app.background.jobs.MutingJob
import com.fenreno.timetable.app.background.jobs.NotificationJob
import com.fenreno.timetable.app.background.jobs.SyncEntityWorker
import com.fenreno.timetable.app.background.jobs.SyncProfileWorker
import com.fenreno.timetable.app.background.muting.MutingDialogActivity
import com.fenreno.timetable.app.background.muting.MutingService
import com.fenreno.timetable.app.entity.cloud.city.CitySelectionFragment
import com.fenreno.timetable.app.entity.cloud.country.CountrySelectionFragment
import com.fenreno.timetable.app.entity.cloud.institution.creation.InstitutionCreationActivity
import com.fenreno.timetable.app.entity.cloud.institution.creation.InstitutionCreationPresenter
import com.fenreno.timetable.app.entity.cloud.institution.selection.InstitutionsSelectionFragment
import com.fenreno.timetable.app.entity.cloud.region.RegionSelectionFragment
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity
import com.fenreno.timetable.app.entity.exam.edit.ExamEditViewModel
import com.fenreno.timetable.app.entity.exam.list.ExamEntityListFragment
import com.fenreno.timetable.app.entity.exam.score.ExamScoreFragment
import com.fenreno.timetable.app.entity.examgroup.ExamGroupEntityListFragment
import com.fenreno.timetable.app.entity.examtype.ExamTypeEntityListFragment
import com.fenreno.timetable.app.entity.holiday.download.HolidaysOfInstitutionFragment
import com.fenreno.timetable.app.entity.holiday.edit.HolidayEditViewModel
import com.fenreno.timetable.app.entity.holiday.local.HolidayListViewModel
import com.fenreno.timetable.app.entity.holiday.publish.PublishHolidayWorker
import com.fenreno.timetable.app.entity.lesson.day.LessonDayFragment
import com.fenreno.timetable.app.entity.lesson.day.LessonDayPagerFragment
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragment
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragmentBasic
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragmentDetails
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditViewModel
import com.fenreno.timetable.app.entity.lesson.list.LessonEntityListFragment
import com.fenreno.timetable.app.entity.lesson.location.LocationEntityListFragment
import com.fenreno.timetable.app.entity.lesson.teacher.TeacherEntityListFragment
import com.fenreno.timetable.app.entity.lesson.type.LessonTypeEntityListFragment
import com.fenreno.timetable.app.entity.subject.detail.SubjectDetailViewModel
import com.fenreno.timetable.app.entity.subject.edit.SubjectEditViewModel
import com.fenreno.timetable.app.entity.subject.list.SubjectEntityListFragment
import com.fenreno.timetable.app.entity.timetable.TimetableEntityListFragment
import com.fenreno.timetable.app.maintenance.patcher.DatabaseMigrator
import com.fenreno.timetable.app.profile.UserProfileFragment
import com.fenreno.timetable.app.tasks.TaskListViewModel
import com.fenreno.timetable.app.tasks.TaskRecyclerViewFragment
import com.fenreno.timetable.app.tasks.edit.TaskEditActivity
import com.fenreno.timetable.app.ui.PlusInfoFragment
import com.fenreno.timetable.app.ui.StartScreenActivity
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetSetupActivity
import com.fenreno.timetable.app.ui.PlusInfoActivity
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetSetupOld
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob
import com.fenreno.timetable.app.ui.appwidget.widget.components.TasksListViewFactory
import com.fenreno.timetable.app.ui.appwidget.widget.components.WidgetLessonsService
import com.fenreno.timetable.app.ui.home.HomeFragment
import com.fenreno.timetable.app.ui.home.activity.HomeViewModel
import com.fenreno.timetable.app.ui.institution.overview.InstitutionActivity
import com.fenreno.timetable.app.ui.institution.selection.InstitutionSelectionStepsFragment
import com.fenreno.timetable.app.ui.institution.selection.SelectionViewModel
import com.fenreno.timetable.app.ui.settings.fragments.AutoMutingPreference
import com.fenreno.timetable.app.ui.settings.fragments.NotificationPreferenceFragment
import com.fenreno.timetable.app.ui.settings.fragments.PremiumPreferencesFragment
import com.fenreno.timetable.app.ui.settings.fragments.SyncPreferencesFragment
import com.fenreno.timetable.app.ui.timetable.TimeTableFragment
import com.fenreno.timetable.app.ui.timetable.TimeTableFragmentViewModel
import com.fenreno.timetable.app.ui.timetable.TimetableEmptyFragment

import dagger.Component

import de.fenreno.cloudapi.core.CloudServiceModule

import javax.inject.Singleton

@Singleton
@Component(modules = [AndroidModule::class, ServiceModule::class, CloudServiceModule::class])
interface ApplicationComponent {

    // Auth
    fun inject(fragment: LoginFragment)
    fun inject(fragment: SignupFragment)
    fun inject(fragment: RecoverFragment)
    fun inject(viewModel: RecoverViewModel)
    fun inject(viewModel: LoginStatusViewModel)

    // Background Jobs
    fun inject(worker: AppStartWorker)
    /**
     * Calling inject twice on the same object reassigns its members: scoped bindings come back
     * identical, while unscoped ones such as Gson or the DAOs are fetched again.
     */
    fun inject(worker: MutingJob)
    fun inject(worker: NotificationJob)
    fun inject(worker: SyncEntityWorker)
    fun inject(worker: SyncProfileWorker)

    // Background Muting Service
    fun inject(mutingDialogActivity: MutingDialogActivity)
    fun inject(mutingService: MutingService)

    // Entity/Cloud
    fun inject(citySelectionFragment: CitySelectionFragment)
    /**
     * Kotlin picks the overload by the argument's static type, so passing a value typed as a
     * supertype that has no method of its own here does not compile.
     */
    fun inject(countrySelectionFragment: CountrySelectionFragment)
    fun inject(institutionCreationActivity: InstitutionCreationActivity)
    fun inject(institutionCreationPresenter: InstitutionCreationPresenter)
    fun inject(institutionsSelectionFragment: InstitutionsSelectionFragment)
    fun inject(regionSelectionFragment: RegionSelectionFragment)

    // Entity/Exam
    fun inject(examEditActivity: ExamEditActivity)
    /**
     * When an argument's runtime class extends the declared parameter type, only members declared
     * on that parameter type and its supertypes are set; fields added in the subclass stay unset.
     */
    fun inject(viewModel: ExamEditViewModel)
    fun inject(examEntityListFragment: ExamEntityListFragment)
    fun inject(examScoreFragment: ExamScoreFragment)

    // Entity/ExamGroup
    fun inject(examGroupEntityListFragment: ExamGroupEntityListFragment)

    // Entity/ExamType
    fun inject(examTypeEntityListFragment: ExamTypeEntityListFragment)

    // Entity/Holiday
    fun inject(holidaysOfInstitutionFragment: HolidaysOfInstitutionFragment)
    fun inject(viewModel: HolidayEditViewModel)
    fun inject(viewModel: HolidayListViewModel)
    fun inject(publishHolidayWorker: PublishHolidayWorker)

    // Entity/Lesson
    fun inject(lessonDayFragment: LessonDayFragment)
    /**
     * Because AndroidModule takes a constructor argument, the generated builder for this component
     * must be given an AndroidModule instance before build, or build throws.
     */
    fun inject(fragment: LessonDayPagerFragment)
    fun inject(fragment: LessonEditFragment)
    fun inject(lessonEditFragmentBasic: LessonEditFragmentBasic)
    fun inject(lessonEditFragmentDetails: LessonEditFragmentDetails)
    fun inject(viewModel: LessonEditViewModel)
    fun inject(lessonEntityListFragment: LessonEntityListFragment)

    // Entity/Lesson/Location
    fun inject(locationEntityListFragment: LocationEntityListFragment)

    // Entity/Lesson/Teacher
    fun inject(teacherEntityListFragment: TeacherEntityListFragment)

    // Entity/Lesson/LessonType
    fun inject(lessonTypeEntityListFragment: LessonTypeEntityListFragment)


    //Entity Subject
    fun inject(subjectDetailViewModel: SubjectDetailViewModel)
    fun inject(viewModel: SubjectEditViewModel)
    fun inject(subjectEntityListFragment: SubjectEntityListFragment)

    // Timetable
    fun inject(timetableEntityListFragment: TimetableEntityListFragment)
    // Maintenance
    fun inject(databaseMigrator: DatabaseMigrator)
    /**
     * Bindings from all three modules share one namespace, so two modules binding the same
     * unqualified type would be a duplicate-binding error reported for this component.
     */
    fun inject(userProfileFragment: UserProfileFragment)

    // Tasks
    fun inject(viewModel: TaskListViewModel)
    fun inject(taskRecyclerViewFragment: TaskRecyclerViewFragment)
    fun inject(taskEditActivity: TaskEditActivity)
    // UI
    fun inject(fragment: PlusInfoFragment)
    /**
     * Unscoped providers run once per injected member, so two members of the same unscoped type in
     * one class receive separate instances.
     */
    fun inject(startScreenActivity: StartScreenActivity)

    // UI Widget
    fun inject(widgetSetupActivity: WidgetSetupActivity)

    fun inject(plusInfoActivity: PlusInfoActivity)
    fun inject(widgetSetupOld: WidgetSetupOld)
    fun inject(widgetUpdateJob: WidgetUpdateJob)
    fun inject(tasksListViewFactory: TasksListViewFactory)
    fun inject(widgetLessonsService: WidgetLessonsService)

    // UI Home
    fun inject(fragment: HomeFragment)
    fun inject(viewModel: HomeViewModel)
    fun inject(activity: InstitutionActivity)
    fun inject(fragment: InstitutionSelectionStepsFragment)
    fun inject(viewModel: SelectionViewModel)

    // UI preferences
    fun inject(autoMutingPreference: AutoMutingPreference)
    fun inject(notificationPreferenceFragment: NotificationPreferenceFragment)
    fun inject(premiumPreferencesFragment: PremiumPreferencesFragment)
    fun inject(syncPreferencesFragment: SyncPreferencesFragment)

    // UI TimeTable
    fun inject(timeTableFragment: TimeTableFragment)
    fun inject(viewModel: TimeTableFragmentViewModel)
    fun inject(fragment: TimetableEmptyFragment)
}
