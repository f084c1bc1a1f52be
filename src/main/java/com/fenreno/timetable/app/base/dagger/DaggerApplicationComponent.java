/*
 * Builds the application's object graph from a single AndroidModule: preferences, one shared
 * database with its DAOs, the per-entity managers, account and institution services, analytics
 * reporters, widgets, and the background muting and notification services. A Builder collects the
 * module, and the component's constructor runs initialize, which creates every provider in
 * dependency order. Providers wrapped in DoubleCheck cache one instance per component; the others
 * build a new object on each get(). Most public inject methods pass the given screen, view model,
 * worker or widget helper to a private method that sets its fields through the matching
 * MembersInjector. Private helper methods call constructors or module methods afresh on each call,
 * so scoped objects such as the database, account service and timetable manager are reused, while
 * managers like the subject or exam manager are rebuilt for each injection.
 */
package com.fenreno.timetable.app.base.dagger;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.google.gson.Gson;
import com.fenreno.database.room.RoomExamDao;
import com.fenreno.database.room.RoomExamGroupDao;
import com.fenreno.database.room.RoomExamGroupManager;
import com.fenreno.database.room.RoomExamGroupManager_Factory;
import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomExamManager_Factory;
import com.fenreno.database.room.RoomExamTypeDao;
import com.fenreno.database.room.RoomExamTypeManager;
import com.fenreno.database.room.RoomExamTypeManager_Factory;
import com.fenreno.database.room.RoomHolidayDao;
import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.database.room.RoomHolidayManager_Factory;
import com.fenreno.database.room.RoomLessonDao;
import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomLessonManager_Factory;
import com.fenreno.database.room.RoomLessonTypeDao;
import com.fenreno.database.room.RoomLessonTypeManager;
import com.fenreno.database.room.RoomLessonTypeManager_Factory;
import com.fenreno.database.room.RoomLocationDao;
import com.fenreno.database.room.RoomLocationManager;
import com.fenreno.database.room.RoomLocationManager_Factory;
import com.fenreno.database.room.RoomSubjectDao;
import com.fenreno.database.room.RoomSubjectManager;
import com.fenreno.database.room.RoomSubjectManager_Factory;
import com.fenreno.database.room.RoomTaskDao;
import com.fenreno.database.room.RoomTaskManager;
import com.fenreno.database.room.RoomTaskManager_Factory;
import com.fenreno.database.room.RoomTeacherDao;
import com.fenreno.database.room.RoomTeacherManager;
import com.fenreno.database.room.RoomTeacherManager_Factory;
import com.fenreno.database.room.RoomTimetableDao;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.database.room.RoomTimetableManager_Factory;
import com.fenreno.database.room.StundenplanDatabase;
import com.fenreno.timetable.app.auth.LoginFragment;
import com.fenreno.timetable.app.auth.LoginFragment_MembersInjector;
import com.fenreno.timetable.app.auth.SignupFragment;
import com.fenreno.timetable.app.auth.SignupFragment_MembersInjector;
import com.fenreno.timetable.app.auth.recover.RecoverFragment;
import com.fenreno.timetable.app.auth.recover.RecoverFragment_MembersInjector;
import com.fenreno.timetable.app.auth.recover.RecoverViewModel;
import com.fenreno.timetable.app.auth.recover.RecoverViewModel_MembersInjector;
import com.fenreno.timetable.app.auth.status.LoginStatusViewModel;
import com.fenreno.timetable.app.auth.status.LoginStatusViewModel_MembersInjector;
import com.fenreno.timetable.app.background.jobs.AppStartWorker;
import com.fenreno.timetable.app.background.jobs.AppStartWorker_MembersInjector;
import com.fenreno.timetable.app.background.jobs.MutingJob;
import com.fenreno.timetable.app.background.jobs.MutingJob_MembersInjector;
import com.fenreno.timetable.app.background.jobs.NotificationJob;
import com.fenreno.timetable.app.background.jobs.NotificationJob_MembersInjector;
import com.fenreno.timetable.app.background.jobs.SyncEntityWorker;
import com.fenreno.timetable.app.background.jobs.SyncEntityWorker_MembersInjector;
import com.fenreno.timetable.app.background.jobs.SyncProfileWorker;
import com.fenreno.timetable.app.background.jobs.SyncProfileWorker_MembersInjector;
import com.fenreno.timetable.app.background.muting.MutingDialogActivity;
import com.fenreno.timetable.app.background.muting.MutingDialogActivity_MembersInjector;
import com.fenreno.timetable.app.background.muting.MutingService;
import com.fenreno.timetable.app.background.muting.MutingService_Factory;
import com.fenreno.timetable.app.background.notification.ExamNotificationService;
import com.fenreno.timetable.app.background.notification.ExamNotificationService_Factory;
import com.fenreno.timetable.app.background.notification.LessonNotificationService;
import com.fenreno.timetable.app.background.notification.LessonNotificationService_Factory;
import com.fenreno.timetable.app.background.notification.MutingNotificationService;
import com.fenreno.timetable.app.background.notification.MutingNotificationService_Factory;
import com.fenreno.timetable.app.background.notification.TaskNotificationService;
import com.fenreno.timetable.app.background.notification.TaskNotificationService_Factory;
import com.fenreno.timetable.app.entity.cloud.city.CitySelectionFragment;
import com.fenreno.timetable.app.entity.cloud.city.CitySelectionFragment_MembersInjector;
import com.fenreno.timetable.app.entity.cloud.country.CountrySelectionFragment;
import com.fenreno.timetable.app.entity.cloud.country.CountrySelectionFragment_MembersInjector;
import com.fenreno.timetable.app.entity.cloud.institution.creation.InstitutionCreationActivity;
import com.fenreno.timetable.app.entity.cloud.institution.creation.InstitutionCreationActivity_MembersInjector;
import com.fenreno.timetable.app.entity.cloud.institution.creation.InstitutionCreationPresenter;
import com.fenreno.timetable.app.entity.cloud.institution.creation.InstitutionCreationPresenter_MembersInjector;
import com.fenreno.timetable.app.entity.cloud.institution.selection.InstitutionsSelectionFragment;
import com.fenreno.timetable.app.entity.cloud.institution.selection.InstitutionsSelectionFragment_MembersInjector;
import com.fenreno.timetable.app.entity.cloud.region.RegionSelectionFragment;
import com.fenreno.timetable.app.entity.cloud.region.RegionSelectionFragment_MembersInjector;
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity;
import com.fenreno.timetable.app.entity.exam.edit.ExamEditActivity_MembersInjector;
import com.fenreno.timetable.app.entity.exam.edit.ExamEditViewModel;
import com.fenreno.timetable.app.entity.exam.edit.ExamEditViewModel_MembersInjector;
import com.fenreno.timetable.app.entity.exam.list.ExamEntityListFragment;
import com.fenreno.timetable.app.entity.exam.list.ExamEntityListFragment_MembersInjector;
import com.fenreno.timetable.app.entity.exam.score.ExamScoreFragment;
import com.fenreno.timetable.app.entity.exam.score.ExamScoreFragment_MembersInjector;
import com.fenreno.timetable.app.entity.examgroup.ExamGroupEntityListFragment;
import com.fenreno.timetable.app.entity.examgroup.ExamGroupEntityListFragment_MembersInjector;
import com.fenreno.timetable.app.entity.examtype.ExamTypeEntityListFragment;
import com.fenreno.timetable.app.entity.examtype.ExamTypeEntityListFragment_MembersInjector;
import com.fenreno.timetable.app.entity.holiday.download.HolidaysOfInstitutionFragment;
import com.fenreno.timetable.app.entity.holiday.download.HolidaysOfInstitutionFragment_MembersInjector;
import com.fenreno.timetable.app.entity.holiday.edit.HolidayEditViewModel;
import com.fenreno.timetable.app.entity.holiday.edit.HolidayEditViewModel_MembersInjector;
import com.fenreno.timetable.app.entity.holiday.local.HolidayListViewModel;
import com.fenreno.timetable.app.entity.holiday.local.HolidayListViewModel_MembersInjector;
import com.fenreno.timetable.app.entity.holiday.publish.PublishHolidayWorker;
import com.fenreno.timetable.app.entity.holiday.publish.PublishHolidayWorker_MembersInjector;
import com.fenreno.timetable.app.entity.lesson.day.LessonDayFragment;
import com.fenreno.timetable.app.entity.lesson.day.LessonDayFragment_MembersInjector;
import com.fenreno.timetable.app.entity.lesson.day.LessonDayPagerFragment;
import com.fenreno.timetable.app.entity.lesson.day.LessonDayPagerFragment_MembersInjector;
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragment;
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragmentBasic;
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragmentBasic_MembersInjector;
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragmentDetails;
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragmentDetails_MembersInjector;
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditFragment_MembersInjector;
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditViewModel;
import com.fenreno.timetable.app.entity.lesson.edit.LessonEditViewModel_MembersInjector;
import com.fenreno.timetable.app.entity.lesson.list.LessonEntityListFragment;
import com.fenreno.timetable.app.entity.lesson.list.LessonEntityListFragment_MembersInjector;
import com.fenreno.timetable.app.entity.lesson.location.LocationEntityListFragment;
import com.fenreno.timetable.app.entity.lesson.location.LocationEntityListFragment_MembersInjector;
import com.fenreno.timetable.app.entity.lesson.teacher.TeacherEntityListFragment;
import com.fenreno.timetable.app.entity.lesson.teacher.TeacherEntityListFragment_MembersInjector;
import com.fenreno.timetable.app.entity.lesson.type.LessonTypeEntityListFragment;
import com.fenreno.timetable.app.entity.lesson.type.LessonTypeEntityListFragment_MembersInjector;
import com.fenreno.timetable.app.entity.subject.detail.SubjectDetailViewModel;
import com.fenreno.timetable.app.entity.subject.detail.SubjectDetailViewModel_MembersInjector;
import com.fenreno.timetable.app.entity.subject.edit.SubjectEditViewModel;
import com.fenreno.timetable.app.entity.subject.edit.SubjectEditViewModel_MembersInjector;
import com.fenreno.timetable.app.entity.subject.list.SubjectEntityListFragment;
import com.fenreno.timetable.app.entity.subject.list.SubjectEntityListFragment_MembersInjector;
import com.fenreno.timetable.app.entity.timetable.TimetableEntityListFragment;
import com.fenreno.timetable.app.entity.timetable.TimetableEntityListFragment_MembersInjector;
import com.fenreno.timetable.app.maintenance.patcher.DatabaseMigrator;
import com.fenreno.timetable.app.maintenance.patcher.DatabaseMigrator_MembersInjector;
import com.fenreno.timetable.app.profile.UserProfileFragment;
import com.fenreno.timetable.app.profile.UserProfileFragment_MembersInjector;
import com.fenreno.timetable.app.services.app.AppServiceImpl;
import com.fenreno.timetable.app.services.app.AppServiceImpl_Factory;
import com.fenreno.timetable.app.services.lesson.LessonHelper;
import com.fenreno.timetable.app.services.lesson.LessonHelper_Factory;
import com.fenreno.timetable.app.services.lesson.WeekServiceImpl;
import com.fenreno.timetable.app.services.lesson.WeekServiceImpl_Factory;
import com.fenreno.timetable.app.tasks.TaskListViewModel;
import com.fenreno.timetable.app.tasks.TaskListViewModel_MembersInjector;
import com.fenreno.timetable.app.tasks.TaskRecyclerViewFragment;
import com.fenreno.timetable.app.tasks.edit.TaskEditActivity;
import com.fenreno.timetable.app.tasks.edit.TaskEditActivity_MembersInjector;
import com.fenreno.timetable.app.tasks.edit.TaskEditPresenter;
import com.fenreno.timetable.app.ui.PlusInfoFragment;
import com.fenreno.timetable.app.ui.PlusInfoFragment_MembersInjector;
import com.fenreno.timetable.app.ui.StartScreenActivity;
import com.fenreno.timetable.app.ui.StartScreenActivity_MembersInjector;
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetSetupActivity;
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetSetupActivity_MembersInjector;
import com.fenreno.timetable.app.ui.PlusInfoActivity;
import com.fenreno.timetable.app.ui.PlusInfoActivity_MembersInjector;
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetSetupOld;
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetSetupOld_MembersInjector;
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetStorage;
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetStorage_Factory;
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob;
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob_MembersInjector;
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdater;
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdater_Factory;
import com.fenreno.timetable.app.ui.appwidget.widget.DashboardWidget;
import com.fenreno.timetable.app.ui.appwidget.widget.LessonsWidget;
import com.fenreno.timetable.app.ui.appwidget.widget.NowWidget;
import com.fenreno.timetable.app.ui.appwidget.widget.RetroWidget;
import com.fenreno.timetable.app.ui.appwidget.widget.TasksWidget;
import com.fenreno.timetable.app.ui.appwidget.widget.components.TasksListViewFactory;
import com.fenreno.timetable.app.ui.appwidget.widget.components.TasksListViewFactory_MembersInjector;
import com.fenreno.timetable.app.ui.appwidget.widget.components.WidgetLessonsService;
import com.fenreno.timetable.app.ui.appwidget.widget.components.WidgetLessonsService_MembersInjector;
import com.fenreno.timetable.app.ui.home.HomeFragment;
import com.fenreno.timetable.app.ui.home.HomeFragment_MembersInjector;
import com.fenreno.timetable.app.ui.home.activity.HomeViewModel;
import com.fenreno.timetable.app.ui.home.activity.HomeViewModel_MembersInjector;
import com.fenreno.timetable.app.ui.home.cards.HomeCardCreatorImpl;
import com.fenreno.timetable.app.ui.home.cards.HomeCardOracle;
import com.fenreno.timetable.app.ui.institution.overview.InstitutionActivity;
import com.fenreno.timetable.app.ui.institution.overview.InstitutionActivity_MembersInjector;
import com.fenreno.timetable.app.ui.institution.selection.InstitutionSelectionStepsFragment;
import com.fenreno.timetable.app.ui.institution.selection.InstitutionSelectionStepsFragment_MembersInjector;
import com.fenreno.timetable.app.ui.institution.selection.SelectionViewModel;
import com.fenreno.timetable.app.ui.institution.selection.SelectionViewModel_MembersInjector;
import com.fenreno.timetable.app.ui.settings.AppSettingsImpl;
import com.fenreno.timetable.app.ui.settings.fragments.AutoMutingPreference;
import com.fenreno.timetable.app.ui.settings.fragments.AutoMutingPreference_MembersInjector;
import com.fenreno.timetable.app.ui.settings.fragments.NotificationPreferenceFragment;
import com.fenreno.timetable.app.ui.settings.fragments.NotificationPreferenceFragment_MembersInjector;
import com.fenreno.timetable.app.ui.settings.fragments.PremiumPreferencesFragment;
import com.fenreno.timetable.app.ui.settings.fragments.PremiumPreferencesFragment_MembersInjector;
import com.fenreno.timetable.app.ui.settings.fragments.SyncPreferencesFragment;
import com.fenreno.timetable.app.ui.settings.fragments.SyncPreferencesFragment_MembersInjector;
import com.fenreno.timetable.app.ui.timetable.TimeTableFragment;
import com.fenreno.timetable.app.ui.timetable.TimeTableFragmentViewModel;
import com.fenreno.timetable.app.ui.timetable.TimeTableFragmentViewModel_MembersInjector;
import com.fenreno.timetable.app.ui.timetable.TimeTableFragment_MembersInjector;
import com.fenreno.timetable.app.ui.timetable.TimetableEmptyFragment;
import com.fenreno.timetable.app.ui.timetable.TimetableEmptyFragment_MembersInjector;
import com.fenreno.timetable.misc.analytics.FirebaseReporter;
import com.fenreno.timetable.misc.analytics.FirebaseReporter_Factory;
import com.fenreno.timetable.misc.analytics.MixpanelReporter;
import com.fenreno.timetable.misc.analytics.MixpanelReporter_Factory;
import com.fenreno.timetable.misc.analytics.UniversalReporter;
import com.fenreno.timetable.misc.analytics.UniversalReporter_Factory;
import com.fenreno.timetable.sync.SyncServiceImpl;
import com.fenreno.timetable.sync.SyncServiceImpl_Factory;
import com.fenreno.timetable.user.AppStartServiceImpl;
import com.fenreno.timetable.user.AppStartServiceImpl_Factory;
import com.fenreno.timetable.user.UserProfileServiceImpl;
import com.fenreno.timetable.user.UserProfileServiceImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.fenreno.cloudapi.core.backend.BackendServiceImpl;
import de.fenreno.cloudapi.core.backend.BackendServiceImpl_Factory;
import de.fenreno.cloudapi.helper.account.AccountServiceImpl;
import de.fenreno.cloudapi.helper.account.AccountServiceImpl_Factory;
import de.fenreno.cloudapi.helper.institution.InstitutionBackend;
import de.fenreno.cloudapi.helper.institution.InstitutionBackend_Factory;
import de.fenreno.cloudapi.services.InstitutionServiceImpl;
import de.fenreno.cloudapi.services.InstitutionServiceImpl_Factory;

/**
 * Holds no state itself and only exposes builder(); the object graph lives in the nested
 * ApplicationComponentImpl. The unchecked suppression covers the raw javax.inject.Provider casts
 * in initialize, where a provider field of one declared type is passed to a factory parameter of
 * another.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent {
  /**
   * Private and empty so the class cannot be instantiated; callers reach the graph only through
   * builder().
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Returns a new Builder on each call and caches nothing here, so two separate builds produce two
   * components, each with its own set of scoped singletons such as its own database and account
   * service.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required module before build(); without it no provider in the component could
   * be created.
   */
  public static final class Builder {
    /**
     * Stays null until androidModule(...) is called; build() checks this field before it creates
     * the component.
     */
    private AndroidModule androidModule;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, which throws NullPointerException,
     * so a missing module fails here rather than later inside a factory. A second call replaces
     * the first module, and returning this lets the call chain straight into build().
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException naming AndroidModule when androidModule(...) was never
      // called, because the providers and helpers created next depend on the module.
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      // Each build() creates a new component whose constructor runs initialize immediately, so all
      // providers exist before the caller can request any injection.
      return new ApplicationComponentImpl(androidModule);
    }
  }

  /**
   * Implements ApplicationComponent with one provider field per binding and one private inject
   * method per target type. The provider fields are assigned only in initialize and never
   * reassigned afterwards, so which bindings are shared and which are rebuilt stays fixed for the
   * life of the component.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Same module object that initialize receives; the helper methods read this field to call the
     * factory classes' provide methods directly instead of going through a provider.
     */
    private final AndroidModule androidModule;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Not wrapped in DoubleCheck, so each get() asks the module again for the application context;
     * many later factories take this provider as an input, which is why initialize assigns it
     * first.
     */
    private Provider<Context> applicationContextProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() creates the SharedPreferences and every later
     * get() returns that same object; account, reporter, institution, timetable, sync, widget and
     * notification code all read one preferences instance through it.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Scoped, so a single AccountServiceImpl is shared by the login and recovery screens, workers,
     * every AppServiceImpl, every InstitutionBackend and UserProfileServiceImpl; its factory
     * captures the context, the preferences and a BackendServiceImpl provider at setup time.
     */
    private Provider<AccountServiceImpl> accountServiceImplProvider;

    /**
     * Unscoped, so each get() builds a new FirebaseReporter; the only reader is the
     * UniversalReporter factory in initialize. The MixpanelReporter provider below is used the
     * same way.
     */
    private Provider<FirebaseReporter> firebaseReporterProvider;

    private Provider<MixpanelReporter> mixpanelReporterProvider;

    /**
     * Scoped, so every screen and worker that receives a reporter shares one UniversalReporter,
     * built from the two unscoped reporter providers and the shared preferences.
     */
    private Provider<UniversalReporter> universalReporterProvider;

    /**
     * Unscoped InstitutionBackend provider whose only reader is the institution service factory;
     * injection targets that need a backend call institutionBackend() instead, which constructs
     * its own instance each time.
     */
    private Provider<InstitutionBackend> institutionBackendProvider;

    /**
     * Unscoped Gson provider from the module; only the InstitutionServiceImpl factory consumes it.
     */
    private Provider<Gson> gsonProvider;

    /**
     * Scoped, so the institution screens, the profile screen, the selection view models and the
     * holiday publish worker all work with one InstitutionServiceImpl.
     */
    private Provider<InstitutionServiceImpl> institutionServiceImplProvider;

    /**
     * Scoped so the whole component works on one StundenplanDatabase instance; every DAO provider,
     * every DAO helper and AppServiceImpl pull from it, keeping all managers on the same database.
     */
    private Provider<StundenplanDatabase> roomDatabaseProvider;

    /**
     * The DAO providers are unscoped: each get() asks the module for a DAO from the shared
     * database. They exist to feed the manager factories built in initialize.
     */
    private Provider<RoomSubjectDao> roomSubjectDaoProvider;

    private Provider<RoomLessonDao> roomLessonDaoProvider;

    private Provider<RoomTaskDao> roomTaskDaoProvider;

    private Provider<RoomExamDao> roomExamDaoProvider;

    private Provider<RoomTimetableDao> roomTimetableDaoProvider;

    /**
     * Integer supplied by the module and handed only to the timetable manager factory.
     */
    private Provider<Integer> defaultTimetableNameProvider;

    /**
     * Scoped, unlike most managers, so every consumer from the exam manager to widget storage and
     * the notification job gets the same RoomTimetableManager; no helper method builds one, and
     * the helpers read it through this provider.
     */
    private Provider<RoomTimetableManager> roomTimetableManagerProvider;

    private Provider<RoomLocationDao> roomLocationDaoProvider;

    private Provider<RoomLessonTypeDao> roomLessonTypeDaoProvider;

    private Provider<RoomExamTypeDao> roomExamTypeDaoProvider;

    private Provider<RoomExamGroupDao> roomExamGroupDaoProvider;

    private Provider<RoomTeacherDao> roomTeacherDaoProvider;

    /**
     * Unscoped, so each get() creates a new RoomLocationManager; only the lesson manager and sync
     * factories read it, while screens receive instances from roomLocationManager().
     */
    private Provider<RoomLocationManager> roomLocationManagerProvider;

    private Provider<RoomLessonTypeManager> roomLessonTypeManagerProvider;

    private Provider<RoomExamTypeManager> roomExamTypeManagerProvider;

    private Provider<RoomTeacherManager> roomTeacherManagerProvider;

    /**
     * Scoped, so one lesson manager is shared by timetable screens, widgets, LessonHelper and the
     * sync service. Because it is built once from the unscoped type, teacher, location and subject
     * manager providers, it receives one instance of each of those for the component's life.
     */
    private Provider<RoomLessonManager> roomLessonManagerProvider;

    /**
     * Scoped sync service built from the account service, the context, ten manager providers and
     * the preferences; the sync preferences screen and SyncEntityWorker both receive this one
     * instance.
     */
    private Provider<SyncServiceImpl> syncServiceImplProvider;

    /**
     * Unscoped; each get() builds a new AppStartServiceImpl over the shared preferences, like the
     * appStartServiceImpl() helper does for direct consumers.
     */
    private Provider<AppStartServiceImpl> appStartServiceImplProvider;

    /**
     * Scoped, so a single UserProfileServiceImpl serves login, signup, profile and exam screens,
     * HomeCardCreatorImpl, the profile sync worker and every AppServiceImpl.
     */
    private Provider<UserProfileServiceImpl> userProfileServiceImplProvider;

    /**
     * Scoped widget storage built from the context and the shared timetable manager, and shared by
     * the widget setup screen, TasksListViewFactory and WidgetUpdater.
     */
    private Provider<WidgetStorage> widgetStorageProvider;

    /**
     * Scoped, so timetable screens, lesson editing, the lessons widget service and every
     * LessonHelper read week data from one WeekServiceImpl over the shared preferences.
     */
    private Provider<WeekServiceImpl> weekServiceImplProvider;

    /**
     * Unscoped AppWidgetManager from the module, read only by the WidgetUpdater factory.
     */
    private Provider<AppWidgetManager> appWidgetManagerProvider;

    /**
     * Scoped; one WidgetUpdater pairs the widget manager with the shared widget storage, and each
     * widget update job receives that instance.
     */
    private Provider<WidgetUpdater> widgetUpdaterProvider;

    private Provider<RoomHolidayDao> roomHolidayDaoProvider;

    /**
     * Unscoped provider read by the LessonHelper and MutingService factories; screens get holiday
     * managers from roomHolidayManager(), which builds a new one per call.
     */
    private Provider<RoomHolidayManager> roomHolidayManagerProvider;

    /**
     * Unscoped LessonHelper provider feeding only the scoped muting and lesson notification
     * services; every other consumer calls lessonHelper() instead.
     */
    private Provider<LessonHelper> lessonHelperProvider;

    /**
     * Scoped handle from the module, read only by the MutingService factory, so muting works
     * against one AudioManager.
     */
    private Provider<AudioManager> audioManagerProvider;

    /**
     * Scoped, so the muting notification service, MutingService and the lesson, exam and task
     * notification services all share one NotificationManager.
     */
    private Provider<NotificationManager> notificationManagerProvider;

    /**
     * Unscoped; each get() builds a new AppServiceImpl. It feeds only the muting and exam
     * notification factories, whereas injection targets call appServiceImpl().
     */
    private Provider<AppServiceImpl> appServiceImplProvider;

    /**
     * Scoped muting notification service, built from the context and the shared
     * NotificationManager and passed into the MutingService factory.
     */
    private Provider<MutingNotificationService> mutingNotificationServiceProvider;

    /**
     * Scoped, so the muting dialog and every MutingJob drive the same MutingService instance.
     */
    private Provider<MutingService> mutingServiceProvider;

    /**
     * The lesson, exam and task notification services are each scoped and shared by every
     * NotificationJob; all three read the shared preferences and NotificationManager, and the
     * lesson one also takes the timetable manager and a LessonHelper.
     */
    private Provider<LessonNotificationService> lessonNotificationServiceProvider;

    private Provider<ExamNotificationService> examNotificationServiceProvider;

    private Provider<TaskNotificationService> taskNotificationServiceProvider;

    /**
     * Unscoped subject manager provider, an input only to the exam, lesson and sync factories;
     * direct consumers instead get a new one from roomSubjectManager().
     */
    private Provider<RoomSubjectManager> roomSubjectManagerProvider;

    private Provider<RoomExamGroupManager> roomExamGroupManagerProvider;

    /**
     * Unscoped exam manager provider feeding the sync and exam notification factories; it combines
     * the shared timetable manager with unscoped subject, exam type and exam group manager
     * providers.
     */
    private Provider<RoomExamManager> roomExamManagerProvider;

    private Provider<RoomTaskManager> roomTaskManagerProvider;

    /**
     * Stores the module first and then calls initialize, so by the time the constructor returns
     * every provider field is set and the helper methods can run safely on any field they read.
     */
    private ApplicationComponentImpl(AndroidModule androidModule) {
      this.androidModule = androidModule;
      initialize(androidModule);
    }

    /**
     * Builds a new InstitutionBackend on every call, with a newly constructed BackendServiceImpl
     * and the shared AccountServiceImpl, so each country, region, city or institution screen and
     * each publish worker gets its own backend object while they all share one account.
     */
    private InstitutionBackend institutionBackend() {
      return new InstitutionBackend(new BackendServiceImpl(), accountServiceImplProvider.get());
    }

    /**
     * Returns a new AppStartServiceImpl per call over the shared preferences; because callers get
     * separate instances, only what goes through the preferences is common to them.
     */
    private AppStartServiceImpl appStartServiceImpl() {
      return new AppStartServiceImpl(sharedPreferencesProvider.get());
    }

    /**
     * Creates a new AppServiceImpl on each call from the shared account service, a fresh
     * AppStartServiceImpl, the application context, the shared database and the shared profile
     * service. For example, injectWidgetUpdateJob reaches this method four times, through its own
     * field and through the dashboard, tasks and lessons widgets, producing four separate
     * AppServiceImpl objects.
     */
    private AppServiceImpl appServiceImpl() {
      return new AppServiceImpl(accountServiceImplProvider.get(), appStartServiceImpl(), AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), roomDatabaseProvider.get(), userProfileServiceImplProvider.get());
    }

    /**
     * Passes the scoped database to the module's DAO method on every call, so each DAO obtained
     * through the helpers below comes from the same database instance.
     */
    private RoomSubjectDao roomSubjectDao() {
      return AndroidModule_ProvideRoomSubjectDao$app_dxfreeReleaseFactory.provideRoomSubjectDao$app_dxfreeRelease(androidModule, roomDatabaseProvider.get());
    }

    private RoomLessonDao roomLessonDao() {
      return AndroidModule_ProvideRoomLessonDao$app_dxfreeReleaseFactory.provideRoomLessonDao$app_dxfreeRelease(androidModule, roomDatabaseProvider.get());
    }

    private RoomTaskDao roomTaskDao() {
      return AndroidModule_ProvideRoomTaskDao$app_dxfreeReleaseFactory.provideRoomTaskDao$app_dxfreeRelease(androidModule, roomDatabaseProvider.get());
    }

    private RoomExamDao roomExamDao() {
      return AndroidModule_ProvideRoomExamDao$app_dxfreeReleaseFactory.provideRoomExamDao$app_dxfreeRelease(androidModule, roomDatabaseProvider.get());
    }

    /**
     * Builds a fresh subject manager per call from four DAOs and the context. Most managers in
     * this class follow this pattern, so two screens injected one after another hold distinct
     * manager objects over the same database.
     */
    private RoomSubjectManager roomSubjectManager() {
      return new RoomSubjectManager(roomSubjectDao(), roomLessonDao(), roomTaskDao(), roomExamDao(), AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule));
    }

    /**
     * New RoomTaskManager per call from the task DAO and the context; LessonDayFragment,
     * TaskListViewModel, TasksListViewFactory, the dashboard widget and each LessonHelper get
     * their own.
     */
    private RoomTaskManager roomTaskManager() {
      return new RoomTaskManager(roomTaskDao(), AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule));
    }

    private RoomExamTypeDao roomExamTypeDao() {
      return AndroidModule_ProvideRoomExamTypeDao$app_dxfreeReleaseFactory.provideRoomExamTypeDao$app_dxfreeRelease(androidModule, roomDatabaseProvider.get());
    }

    /**
     * The exam type manager also takes the exam DAO, so a call here requests two DAOs; the context
     * sits between them in the argument order, which must match the manager's constructor.
     */
    private RoomExamTypeManager roomExamTypeManager() {
      return new RoomExamTypeManager(roomExamTypeDao(), AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), roomExamDao());
    }

    private RoomExamGroupDao roomExamGroupDao() {
      return AndroidModule_ProvideRoomExamGroupDao$app_dxfreeReleaseFactory.provideRoomExamGroupDao$app_dxfreeRelease(androidModule, roomDatabaseProvider.get());
    }

    /**
     * Builds an exam group manager from its own DAO, the exam DAO and the context; like the type
     * manager, each call requests a new exam DAO.
     */
    private RoomExamGroupManager roomExamGroupManager() {
      return new RoomExamGroupManager(roomExamGroupDao(), roomExamDao(), AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule));
    }

    /**
     * Assembles an exam manager on every call from the shared timetable manager and newly built
     * subject, exam type and exam group managers. One call therefore makes nine DAO requests: one
     * here, four for the subject manager and two each for the type and group managers.
     */
    private RoomExamManager roomExamManager() {
      return new RoomExamManager(AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), roomExamDao(), roomTimetableManagerProvider.get(), roomSubjectManager(), roomExamTypeManager(), roomExamGroupManager());
    }

    private RoomHolidayDao roomHolidayDao() {
      return AndroidModule_ProvideRoomHolidayDao$app_dxfreeReleaseFactory.provideRoomHolidayDao$app_dxfreeRelease(androidModule, roomDatabaseProvider.get());
    }

    /**
     * New holiday manager per call over the holiday DAO and the context; widget builders call this
     * both directly and through lessonHelper(), so dashboardWidget() ends up holding two separate
     * holiday managers.
     */
    private RoomHolidayManager roomHolidayManager() {
      return new RoomHolidayManager(roomHolidayDao(), AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule));
    }

    /**
     * Builds a LessonHelper around the shared lesson manager and week service plus freshly built
     * holiday, exam and task managers; since roomExamManager() also builds subject, type and group
     * managers, each call creates six new managers.
     */
    private LessonHelper lessonHelper() {
      return new LessonHelper(roomLessonManagerProvider.get(), roomHolidayManager(), roomExamManager(), roomTaskManager(), weekServiceImplProvider.get());
    }

    /**
     * Dashboard widget construction pulls a new AppServiceImpl, task, exam and holiday managers
     * and a LessonHelper, plus the shared preferences. The LessonHelper brings its own holiday,
     * exam and task managers, so the widget and its helper do not share those objects.
     */
    private DashboardWidget dashboardWidget() {
      return new DashboardWidget(AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), appServiceImpl(), roomTaskManager(), roomExamManager(), sharedPreferencesProvider.get(), roomHolidayManager(), lessonHelper());
    }

    /**
     * Builds the now widget from the context, a new LessonHelper and a separate holiday manager;
     * retroWidget() takes the same three inputs.
     */
    private NowWidget nowWidget() {
      return new NowWidget(AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), lessonHelper(), roomHolidayManager());
    }

    /**
     * Needs only the context and a new AppServiceImpl, so building the tasks widget creates no
     * database managers.
     */
    private TasksWidget tasksWidget() {
      return new TasksWidget(AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), appServiceImpl());
    }

    /**
     * Same inputs as nowWidget(), each built anew, so the now and retro widgets never share a
     * LessonHelper or holiday manager.
     */
    private RetroWidget retroWidget() {
      return new RetroWidget(AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), lessonHelper(), roomHolidayManager());
    }

    /**
     * Takes both a holiday manager and a LessonHelper; as in the other widget builders they are
     * distinct instances, even though the helper holds a holiday manager of its own.
     */
    private LessonsWidget lessonsWidget() {
      return new LessonsWidget(AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), appServiceImpl(), roomHolidayManager(), lessonHelper());
    }

    /**
     * New AppSettingsImpl per call over the context and the shared preferences; only the timetable
     * fragment receives one.
     */
    private AppSettingsImpl appSettingsImpl() {
      return new AppSettingsImpl(AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), sharedPreferencesProvider.get());
    }

    /**
     * Creates the card oracle from a fresh AppStartServiceImpl, the context, the shared lesson
     * manager and the preferences; only homeCardCreatorImpl() calls it.
     */
    private HomeCardOracle homeCardOracle() {
      return new HomeCardOracle(appStartServiceImpl(), AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), roomLessonManagerProvider.get(), sharedPreferencesProvider.get());
    }

    /**
     * Builds the home card creator with the shared timetable and lesson managers, preferences,
     * profile service and reporter, and a new subject manager, oracle and AppServiceImpl.
     * Injecting a HomeFragment therefore yields two AppServiceImpl objects: one inside this
     * creator and one set directly on the fragment.
     */
    private HomeCardCreatorImpl homeCardCreatorImpl() {
      return new HomeCardCreatorImpl(roomTimetableManagerProvider.get(), roomSubjectManager(), roomLessonManagerProvider.get(), sharedPreferencesProvider.get(), userProfileServiceImplProvider.get(), homeCardOracle(), universalReporterProvider.get(), appServiceImpl());
    }

    private RoomLocationDao roomLocationDao() {
      return AndroidModule_ProvideRoomLocationDao$app_dxfreeReleaseFactory.provideRoomLocationDao$app_dxfreeRelease(androidModule, roomDatabaseProvider.get());
    }

    /**
     * The location, lesson type and teacher managers share one shape: their own DAO, the lesson
     * DAO and the context, built anew on each call.
     */
    private RoomLocationManager roomLocationManager() {
      return new RoomLocationManager(roomLocationDao(), roomLessonDao(), AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule));
    }

    private RoomLessonTypeDao roomLessonTypeDao() {
      return AndroidModule_ProvideRoomLessonTypeDao$app_dxfreeReleaseFactory.provideRoomLessonTypeDao$app_dxfreeRelease(androidModule, roomDatabaseProvider.get());
    }

    private RoomLessonTypeManager roomLessonTypeManager() {
      return new RoomLessonTypeManager(roomLessonTypeDao(), roomLessonDao(), AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule));
    }

    private RoomTeacherDao roomTeacherDao() {
      return AndroidModule_ProvideRoomTeacherDao$app_dxfreeReleaseFactory.provideRoomTeacherDao$app_dxfreeRelease(androidModule, roomDatabaseProvider.get());
    }

    private RoomTeacherManager roomTeacherManager() {
      return new RoomTeacherManager(roomTeacherDao(), roomLessonDao(), AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule));
    }

    /**
     * Runs once from the constructor and fills every provider field. Order matters: each factory
     * receives the current value of the provider fields passed to it, so a provider must be
     * assigned before any line that passes it on. Moving the timetable manager line below the exam
     * manager line, for example, would hand the exam manager factory a null provider.
     * DoubleCheck.provider wraps the scoped bindings so their first get() result is cached and
     * returned afterwards.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AndroidModule androidModule) {
      // Assigned first because most factories below take the context provider.
      this.applicationContextProvider = AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.create(androidModule);
      // Preferences are scoped and set second; the account, reporter, institution, timetable, sync
      // and notification factories below all capture this provider.
      this.sharedPreferencesProvider = DoubleCheck.provider(AndroidModule_ProvideSharedPreferences$app_dxfreeReleaseFactory.create(androidModule));
      // The account service gets a BackendServiceImpl provider created inline; the raw cast lets
      // that factory be passed to the account factory's parameter.
      this.accountServiceImplProvider = DoubleCheck.provider(AccountServiceImpl_Factory.create(applicationContextProvider, sharedPreferencesProvider, (javax.inject.Provider) BackendServiceImpl_Factory.create()));
      this.firebaseReporterProvider = FirebaseReporter_Factory.create(applicationContextProvider);
      this.mixpanelReporterProvider = MixpanelReporter_Factory.create(applicationContextProvider);
      // UniversalReporter is scoped, so the two unscoped reporter providers just above are read
      // only from here.
      this.universalReporterProvider = DoubleCheck.provider(UniversalReporter_Factory.create(firebaseReporterProvider, mixpanelReporterProvider, sharedPreferencesProvider));
      // Comes after the account service assignment because the backend factory captures that
      // provider.
      this.institutionBackendProvider = InstitutionBackend_Factory.create((javax.inject.Provider) BackendServiceImpl_Factory.create(), (javax.inject.Provider) accountServiceImplProvider);
      this.gsonProvider = AndroidModule_ProvideGson$app_dxfreeReleaseFactory.create(androidModule);
      // The scoped institution service captures the unscoped backend and Gson providers assigned
      // just before it.
      this.institutionServiceImplProvider = DoubleCheck.provider(InstitutionServiceImpl_Factory.create(sharedPreferencesProvider, institutionBackendProvider, gsonProvider));
      // The database is scoped and assigned before any DAO provider, since every DAO factory below
      // captures this provider.
      this.roomDatabaseProvider = DoubleCheck.provider(AndroidModule_ProvideRoomDatabase$app_dxfreeReleaseFactory.create(androidModule, applicationContextProvider));
      this.roomSubjectDaoProvider = AndroidModule_ProvideRoomSubjectDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      this.roomLessonDaoProvider = AndroidModule_ProvideRoomLessonDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      this.roomTaskDaoProvider = AndroidModule_ProvideRoomTaskDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      this.roomExamDaoProvider = AndroidModule_ProvideRoomExamDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      // Needs the four DAO providers set just above, and must precede the exam, lesson and sync
      // factories that take it.
      this.roomSubjectManagerProvider = RoomSubjectManager_Factory.create(roomSubjectDaoProvider, roomLessonDaoProvider, roomTaskDaoProvider, roomExamDaoProvider, applicationContextProvider);
      this.roomTimetableDaoProvider = AndroidModule_ProvideRoomTimetableDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      this.defaultTimetableNameProvider = AndroidModule_ProvideDefaultTimetableName$app_dxfreeReleaseFactory.create(androidModule);
      // Scoped and built from six inputs, including the lesson and exam DAO providers; it has to
      // be assigned before the exam manager, lesson manager, sync, widget storage, muting and
      // notification factories that capture it.
      this.roomTimetableManagerProvider = DoubleCheck.provider(RoomTimetableManager_Factory.create(roomTimetableDaoProvider, applicationContextProvider, defaultTimetableNameProvider, sharedPreferencesProvider, roomLessonDaoProvider, roomExamDaoProvider));
      this.roomLocationDaoProvider = AndroidModule_ProvideRoomLocationDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      this.roomLocationManagerProvider = RoomLocationManager_Factory.create(roomLocationDaoProvider, roomLessonDaoProvider, applicationContextProvider);
      this.roomLessonTypeDaoProvider = AndroidModule_ProvideRoomLessonTypeDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      this.roomLessonTypeManagerProvider = RoomLessonTypeManager_Factory.create(roomLessonTypeDaoProvider, roomLessonDaoProvider, applicationContextProvider);
      this.roomExamTypeDaoProvider = AndroidModule_ProvideRoomExamTypeDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      this.roomExamTypeManagerProvider = RoomExamTypeManager_Factory.create(roomExamTypeDaoProvider, applicationContextProvider, roomExamDaoProvider);
      this.roomExamGroupDaoProvider = AndroidModule_ProvideRoomExamGroupDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      this.roomExamGroupManagerProvider = RoomExamGroupManager_Factory.create(roomExamGroupDaoProvider, roomExamDaoProvider, applicationContextProvider);
      // Placed after the timetable, subject, exam type and exam group providers, because this
      // factory captures all four.
      this.roomExamManagerProvider = RoomExamManager_Factory.create(applicationContextProvider, roomExamDaoProvider, roomTimetableManagerProvider, roomSubjectManagerProvider, roomExamTypeManagerProvider, roomExamGroupManagerProvider);
      this.roomTaskManagerProvider = RoomTaskManager_Factory.create(roomTaskDaoProvider, applicationContextProvider);
      this.roomTeacherDaoProvider = AndroidModule_ProvideRoomTeacherDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      this.roomTeacherManagerProvider = RoomTeacherManager_Factory.create(roomTeacherDaoProvider, roomLessonDaoProvider, applicationContextProvider);
      // Scoped and placed after the lesson type, teacher, location, timetable and subject
      // providers it captures.
      this.roomLessonManagerProvider = DoubleCheck.provider(RoomLessonManager_Factory.create(applicationContextProvider, roomLessonDaoProvider, roomLessonTypeManagerProvider, roomTeacherManagerProvider, roomLocationManagerProvider, roomTimetableManagerProvider, roomSubjectManagerProvider));
      // Created after every manager provider it takes, including the scoped lesson manager, so
      // none of its inputs is null when captured.
      this.syncServiceImplProvider = DoubleCheck.provider(SyncServiceImpl_Factory.create((javax.inject.Provider) accountServiceImplProvider, applicationContextProvider, roomSubjectManagerProvider, roomTimetableManagerProvider, roomLocationManagerProvider, roomLessonTypeManagerProvider, roomExamTypeManagerProvider, roomExamManagerProvider, roomExamGroupManagerProvider, roomTaskManagerProvider, roomTeacherManagerProvider, roomLessonManagerProvider, sharedPreferencesProvider));
      this.appStartServiceImplProvider = AppStartServiceImpl_Factory.create(sharedPreferencesProvider);
      // Comes after the account, app start and institution service providers it captures; three of
      // them are cast raw to javax.inject.Provider to fit the factory's parameters.
      this.userProfileServiceImplProvider = DoubleCheck.provider(UserProfileServiceImpl_Factory.create((javax.inject.Provider) accountServiceImplProvider, (javax.inject.Provider) appStartServiceImplProvider, (javax.inject.Provider) institutionServiceImplProvider, sharedPreferencesProvider));
      this.widgetStorageProvider = DoubleCheck.provider(WidgetStorage_Factory.create(applicationContextProvider, roomTimetableManagerProvider));
      this.weekServiceImplProvider = DoubleCheck.provider(WeekServiceImpl_Factory.create(sharedPreferencesProvider));
      this.appWidgetManagerProvider = AndroidModule_ProvideAppwidgetManager$app_dxfreeReleaseFactory.create(androidModule, applicationContextProvider);
      // Widget storage is assigned just before this line so WidgetUpdater can combine it with the
      // unscoped AppWidgetManager provider.
      this.widgetUpdaterProvider = DoubleCheck.provider(WidgetUpdater_Factory.create(appWidgetManagerProvider, widgetStorageProvider));
      this.roomHolidayDaoProvider = AndroidModule_ProvideRoomHolidayDao$app_dxfreeReleaseFactory.create(androidModule, roomDatabaseProvider);
      this.roomHolidayManagerProvider = RoomHolidayManager_Factory.create(roomHolidayDaoProvider, applicationContextProvider);
      // Placed after the lesson, holiday, exam and task manager providers and the week service it
      // captures; the muting and lesson notification factories below need it.
      this.lessonHelperProvider = LessonHelper_Factory.create(roomLessonManagerProvider, roomHolidayManagerProvider, roomExamManagerProvider, roomTaskManagerProvider, (javax.inject.Provider) weekServiceImplProvider);
      this.audioManagerProvider = DoubleCheck.provider(AndroidModule_ProvideAudioManager$app_dxfreeReleaseFactory.create(androidModule));
      this.notificationManagerProvider = DoubleCheck.provider(AndroidModule_ProvideNotificationManager$app_dxfreeReleaseFactory.create(androidModule));
      // Assigned after the user profile service and database it captures and before the muting and
      // exam notification factories that read it.
      this.appServiceImplProvider = AppServiceImpl_Factory.create((javax.inject.Provider) accountServiceImplProvider, (javax.inject.Provider) appStartServiceImplProvider, applicationContextProvider, roomDatabaseProvider, (javax.inject.Provider) userProfileServiceImplProvider);
      this.mutingNotificationServiceProvider = DoubleCheck.provider(MutingNotificationService_Factory.create(applicationContextProvider, notificationManagerProvider));
      // MutingService is scoped and created only after all nine of its inputs exist: context,
      // LessonHelper, audio and notification managers, holiday manager, preferences,
      // AppServiceImpl, the muting notification service and the timetable manager.
      this.mutingServiceProvider = DoubleCheck.provider(MutingService_Factory.create(applicationContextProvider, lessonHelperProvider, audioManagerProvider, notificationManagerProvider, roomHolidayManagerProvider, sharedPreferencesProvider, (javax.inject.Provider) appServiceImplProvider, mutingNotificationServiceProvider, roomTimetableManagerProvider));
      // The three notification services come last because each depends on managers and the
      // NotificationManager assigned above; being scoped, they are shared by every
      // NotificationJob.
      this.lessonNotificationServiceProvider = DoubleCheck.provider(LessonNotificationService_Factory.create(applicationContextProvider, sharedPreferencesProvider, lessonHelperProvider, roomTimetableManagerProvider, notificationManagerProvider));
      this.examNotificationServiceProvider = DoubleCheck.provider(ExamNotificationService_Factory.create(applicationContextProvider, (javax.inject.Provider) appServiceImplProvider, roomExamManagerProvider, sharedPreferencesProvider, notificationManagerProvider));
      this.taskNotificationServiceProvider = DoubleCheck.provider(TaskNotificationService_Factory.create(applicationContextProvider, roomTaskManagerProvider, sharedPreferencesProvider, notificationManagerProvider));
    }

    @Override
    public void inject(MutingService mutingService) {
    }

    /**
     * Public inject methods like this one delegate to a private helper that sets fields on the
     * given instance in place; the helper's return value is dropped because the caller already
     * holds the instance.
     */
    @Override
    public void inject(CountrySelectionFragment countrySelectionFragment) {
      injectCountrySelectionFragment(countrySelectionFragment);
    }

    @Override
    public void inject(InstitutionActivity institutionActivity) {
      injectInstitutionActivity(institutionActivity);
    }

    @Override
    public void inject(SyncPreferencesFragment syncPreferencesFragment) {
      injectSyncPreferencesFragment(syncPreferencesFragment);
    }

    @Override
    public void inject(StartScreenActivity startScreenActivity) {
      injectStartScreenActivity(startScreenActivity);
    }

    @Override
    public void inject(CitySelectionFragment citySelectionFragment) {
      injectCitySelectionFragment(citySelectionFragment);
    }

    @Override
    public void inject(InstitutionsSelectionFragment institutionsSelectionFragment) {
      injectInstitutionsSelectionFragment(institutionsSelectionFragment);
    }

    @Override
    public void inject(RegionSelectionFragment regionSelectionFragment) {
      injectRegionSelectionFragment(regionSelectionFragment);
    }

    @Override
    public void inject(UserProfileFragment userProfileFragment) {
      injectUserProfileFragment(userProfileFragment);
    }

    @Override
    public void inject(ExamEditActivity examEditActivity) {
      injectExamEditActivity(examEditActivity);
    }

    @Override
    public void inject(TaskEditActivity taskEditActivity) {
      injectTaskEditActivity(taskEditActivity);
    }

    @Override
    public void inject(ExamScoreFragment examScoreFragment) {
      injectExamScoreFragment(examScoreFragment);
    }

    @Override
    public void inject(PremiumPreferencesFragment premiumPreferencesFragment) {
      injectPremiumPreferencesFragment(premiumPreferencesFragment);
    }

    @Override
    public void inject(NotificationPreferenceFragment notificationPreferenceFragment) {
      injectNotificationPreferenceFragment(notificationPreferenceFragment);
    }

    @Override
    public void inject(WidgetSetupActivity widgetSetupActivity) {
      injectWidgetSetupActivity(widgetSetupActivity);
    }

    @Override
    public void inject(PlusInfoActivity plusInfoActivity) {
      injectPlusInfoActivity(plusInfoActivity);
    }

    @Override
    public void inject(InstitutionCreationActivity institutionCreationActivity) {
      injectInstitutionCreationActivity(institutionCreationActivity);
    }

    @Override
    public void inject(AutoMutingPreference autoMutingPreference) {
      injectAutoMutingPreference(autoMutingPreference);
    }

    @Override
    public void inject(WidgetUpdateJob widgetUpdateJob) {
      injectWidgetUpdateJob(widgetUpdateJob);
    }

    @Override
    public void inject(InstitutionCreationPresenter institutionCreationPresenter) {
      injectInstitutionCreationPresenter(institutionCreationPresenter);
    }

    @Override
    public void inject(ExamEntityListFragment examEntityListFragment) {
      injectExamEntityListFragment(examEntityListFragment);
    }

    @Override
    public void inject(TaskRecyclerViewFragment taskRecyclerViewFragment) {
    }

    @Override
    public void inject(TimeTableFragment timeTableFragment) {
      injectTimeTableFragment(timeTableFragment);
    }

    @Override
    public void inject(ExamGroupEntityListFragment examGroupEntityListFragment) {
      injectExamGroupEntityListFragment(examGroupEntityListFragment);
    }

    @Override
    public void inject(ExamTypeEntityListFragment examTypeEntityListFragment) {
      injectExamTypeEntityListFragment(examTypeEntityListFragment);
    }

    @Override
    public void inject(LocationEntityListFragment locationEntityListFragment) {
      injectLocationEntityListFragment(locationEntityListFragment);
    }

    @Override
    public void inject(LessonTypeEntityListFragment lessonTypeEntityListFragment) {
      injectLessonTypeEntityListFragment(lessonTypeEntityListFragment);
    }

    @Override
    public void inject(TeacherEntityListFragment teacherEntityListFragment) {
      injectTeacherEntityListFragment(teacherEntityListFragment);
    }

    @Override
    public void inject(LessonEntityListFragment lessonEntityListFragment) {
      injectLessonEntityListFragment(lessonEntityListFragment);
    }

    @Override
    public void inject(SubjectEntityListFragment subjectEntityListFragment) {
      injectSubjectEntityListFragment(subjectEntityListFragment);
    }

    @Override
    public void inject(TimetableEntityListFragment timetableEntityListFragment) {
      injectTimetableEntityListFragment(timetableEntityListFragment);
    }

    @Override
    public void inject(LessonDayFragment lessonDayFragment) {
      injectLessonDayFragment(lessonDayFragment);
    }

    @Override
    public void inject(LessonEditFragmentBasic lessonEditFragmentBasic) {
      injectLessonEditFragmentBasic(lessonEditFragmentBasic);
    }

    @Override
    public void inject(LessonDayPagerFragment lessonDayPagerFragment) {
      injectLessonDayPagerFragment(lessonDayPagerFragment);
    }

    @Override
    public void inject(PlusInfoFragment plusInfoFragment) {
      injectPlusInfoFragment(plusInfoFragment);
    }

    @Override
    public void inject(SubjectDetailViewModel subjectDetailViewModel) {
      injectSubjectDetailViewModel(subjectDetailViewModel);
    }

    @Override
    public void inject(MutingDialogActivity mutingDialogActivity) {
      injectMutingDialogActivity(mutingDialogActivity);
    }

    @Override
    public void inject(final HolidaysOfInstitutionFragment
        holidaysOfInstitutionFragment) {
      injectHolidaysOfInstitutionFragment(holidaysOfInstitutionFragment);
    }

    @Override
    public void inject(DatabaseMigrator databaseMigrator) {
      injectDatabaseMigrator(databaseMigrator);
    }

    @Override
    public void inject(LessonEditFragmentDetails lessonEditFragmentDetails) {
      injectLessonEditFragmentDetails(lessonEditFragmentDetails);
    }

    @Override
    public void inject(WidgetLessonsService widgetLessonsService) {
      injectWidgetLessonsService(widgetLessonsService);
    }

    @Override
    public void inject(TasksListViewFactory tasksListViewFactory) {
      injectTasksListViewFactory(tasksListViewFactory);
    }

    @Override
    public void inject(PublishHolidayWorker publishHolidayWorker) {
      injectPublishHolidayWorker(publishHolidayWorker);
    }

    @Override
    public void inject(WidgetSetupOld widgetSetupOld) {
      injectWidgetSetupOld(widgetSetupOld);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(RecoverFragment recoverFragment) {
      injectRecoverFragment(recoverFragment);
    }

    @Override
    public void inject(SignupFragment signupFragment) {
      injectSignupFragment(signupFragment);
    }

    @Override
    public void inject(
        InstitutionSelectionStepsFragment institutionSelectionStepsFragment) {
      injectInstitutionSelectionStepsFragment(institutionSelectionStepsFragment);
    }

    @Override
    public void inject(TimetableEmptyFragment timetableEmptyFragment) {
      injectTimetableEmptyFragment(timetableEmptyFragment);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(LessonEditFragment lessonEditFragment) {
      injectLessonEditFragment(lessonEditFragment);
    }

    @Override
    public void inject(ExamEditViewModel examEditViewModel) {
      injectExamEditViewModel(examEditViewModel);
    }

    @Override
    public void inject(HolidayListViewModel holidayListViewModel) {
      injectHolidayListViewModel(holidayListViewModel);
    }

    @Override
    public void inject(LessonEditViewModel lessonEditViewModel) {
      injectLessonEditViewModel(lessonEditViewModel);
    }

    @Override
    public void inject(LoginStatusViewModel loginStatusViewModel) {
      injectLoginStatusViewModel(loginStatusViewModel);
    }

    @Override
    public void inject(RecoverViewModel recoverViewModel) {
      injectRecoverViewModel(recoverViewModel);
    }

    @Override
    public void inject(SelectionViewModel selectionViewModel) {
      injectSelectionViewModel(selectionViewModel);
    }

    @Override
    public void inject(SubjectEditViewModel subjectEditViewModel) {
      injectSubjectEditViewModel(subjectEditViewModel);
    }

    @Override
    public void inject(TaskListViewModel taskListViewModel) {
      injectTaskListViewModel(taskListViewModel);
    }

    @Override
    public void inject(TimeTableFragmentViewModel timeTableFragmentViewModel) {
      injectTimeTableFragmentViewModel(timeTableFragmentViewModel);
    }

    @Override
    public void inject(HomeViewModel homeViewModel) {
      injectHomeViewModel(homeViewModel);
    }

    @Override
    public void inject(HolidayEditViewModel holidayEditViewModel) {
      injectHolidayEditViewModel(holidayEditViewModel);
    }

    @Override
    public void inject(AppStartWorker appStartWorker) {
      injectAppStartWorker(appStartWorker);
    }

    @Override
    public void inject(MutingJob mutingJob) {
      injectMutingJob(mutingJob);
    }

    @Override
    public void inject(NotificationJob notificationJob) {
      injectNotificationJob(notificationJob);
    }

    @Override
    public void inject(SyncProfileWorker syncProfileWorker) {
      injectSyncProfileWorker(syncProfileWorker);
    }

    @Override
    public void inject(SyncEntityWorker syncEntityWorker) {
      injectSyncEntityWorker(syncEntityWorker);
    }

    /**
     * Sets three fields on the country selection screen: a new InstitutionBackend, the shared
     * account service and the shared reporter; the region screen receives the same three.
     */
    private CountrySelectionFragment injectCountrySelectionFragment(
        CountrySelectionFragment instance) {
      CountrySelectionFragment_MembersInjector.injectInstitutionBackend(instance, institutionBackend());
      CountrySelectionFragment_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      CountrySelectionFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * The institution screen gets its own new backend, while the institution service, preferences
     * and reporter it receives are the same objects every other consumer sees.
     */
    private InstitutionActivity injectInstitutionActivity(InstitutionActivity instance) {
      InstitutionActivity_MembersInjector.injectInstitutionBackend(instance, institutionBackend());
      InstitutionActivity_MembersInjector.injectInstitutionService(instance, institutionServiceImplProvider.get());
      InstitutionActivity_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
      InstitutionActivity_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * Gets the single SyncServiceImpl, so actions taken through this screen operate on the same
     * instance SyncEntityWorker uses.
     */
    private SyncPreferencesFragment injectSyncPreferencesFragment(SyncPreferencesFragment instance) {
      SyncPreferencesFragment_MembersInjector.injectSyncService(instance, syncServiceImplProvider.get());
      return instance;
    }

    /**
     * The start screen receives a new AppStartServiceImpl and, separately, a new AppServiceImpl
     * that builds another AppStartServiceImpl inside; the two are distinct objects over the same
     * preferences.
     */
    private StartScreenActivity injectStartScreenActivity(StartScreenActivity instance) {
      StartScreenActivity_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      StartScreenActivity_MembersInjector.injectAppStartService(instance, appStartServiceImpl());
      StartScreenActivity_MembersInjector.injectAppService(instance, appServiceImpl());
      StartScreenActivity_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * The city screen takes only a new backend and the shared reporter, unlike the country and
     * region screens, which also get the account service.
     */
    private CitySelectionFragment injectCitySelectionFragment(CitySelectionFragment instance) {
      CitySelectionFragment_MembersInjector.injectInstitutionBackend(instance, institutionBackend());
      CitySelectionFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    private InstitutionsSelectionFragment injectInstitutionsSelectionFragment(
        InstitutionsSelectionFragment instance) {
      InstitutionsSelectionFragment_MembersInjector.injectBackend(instance, institutionBackend());
      InstitutionsSelectionFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    private RegionSelectionFragment injectRegionSelectionFragment(RegionSelectionFragment instance) {
      RegionSelectionFragment_MembersInjector.injectInstitutionBackend(instance, institutionBackend());
      RegionSelectionFragment_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      RegionSelectionFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * Every field set here is a scoped singleton, so the profile screen sees the same institution
     * service, reporter and profile service as the rest of the app.
     */
    private UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
      UserProfileFragment_MembersInjector.injectInstitutionService(instance, institutionServiceImplProvider.get());
      UserProfileFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      UserProfileFragment_MembersInjector.injectUserProfileService(instance, userProfileServiceImplProvider.get());
      return instance;
    }

    /**
     * Mixes shared objects, the profile service and reporter, with a subject manager built only
     * for this screen.
     */
    private ExamEditActivity injectExamEditActivity(ExamEditActivity instance) {
      ExamEditActivity_MembersInjector.injectUserProfileService(instance, userProfileServiceImplProvider.get());
      ExamEditActivity_MembersInjector.injectSubjectManager(instance, roomSubjectManager());
      ExamEditActivity_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * The task edit screen receives a presenter built just for it by taskEditPresenter(), not one
     * shared through a provider.
     */
    private TaskEditActivity injectTaskEditActivity(TaskEditActivity instance) {
      TaskEditActivity_MembersInjector.injectTaskEditPresenter(instance, taskEditPresenter());
      TaskEditActivity_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * The presenter takes new task and subject managers and the shared lesson and timetable
     * managers, plus the application context.
     */
    private TaskEditPresenter taskEditPresenter() {
      return new TaskEditPresenter(AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule), roomTaskManager(), roomSubjectManager(), roomLessonManagerProvider.get(), roomTimetableManagerProvider.get());
    }

    /**
     * The score screen gets the shared profile service and timetable manager and its own exam
     * manager, whose construction also builds subject, type and group managers.
     */
    private ExamScoreFragment injectExamScoreFragment(ExamScoreFragment instance) {
      ExamScoreFragment_MembersInjector.injectUserProfileService(instance, userProfileServiceImplProvider.get());
      ExamScoreFragment_MembersInjector.injectTimetableManager(instance, roomTimetableManagerProvider.get());
      ExamScoreFragment_MembersInjector.injectExamManager(instance, roomExamManager());
      return instance;
    }

    private PremiumPreferencesFragment injectPremiumPreferencesFragment(
        PremiumPreferencesFragment instance) {
      PremiumPreferencesFragment_MembersInjector.injectAppService(instance, appServiceImpl());
      return instance;
    }

    private NotificationPreferenceFragment injectNotificationPreferenceFragment(
        NotificationPreferenceFragment instance) {
      NotificationPreferenceFragment_MembersInjector.injectAppService(instance, appServiceImpl());
      return instance;
    }

    private PlusInfoActivity injectPlusInfoActivity(PlusInfoActivity instance) {
      PlusInfoActivity_MembersInjector.injectPlusManager(instance, appServiceImpl());
      return instance;
    }

    /**
     * The widget setup screen receives the shared timetable manager and widget storage, the same
     * widget storage WidgetUpdater writes through.
     */
    private WidgetSetupActivity injectWidgetSetupActivity(WidgetSetupActivity instance) {
      WidgetSetupActivity_MembersInjector.injectAppService(instance, appServiceImpl());
      WidgetSetupActivity_MembersInjector.injectScheduleManager(instance, roomTimetableManagerProvider.get());
      WidgetSetupActivity_MembersInjector.injectWidgetStorage(instance, widgetStorageProvider.get());
      WidgetSetupActivity_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    private InstitutionCreationActivity injectInstitutionCreationActivity(
        InstitutionCreationActivity instance) {
      InstitutionCreationActivity_MembersInjector.injectInstitutionService(instance, institutionServiceImplProvider.get());
      InstitutionCreationActivity_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    private AutoMutingPreference injectAutoMutingPreference(AutoMutingPreference instance) {
      AutoMutingPreference_MembersInjector.injectAppService(instance, appServiceImpl());
      AutoMutingPreference_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * Gets five widget objects plus a new AppServiceImpl, the preferences and the shared
     * WidgetUpdater. Tracing the helpers gives four LessonHelper objects (dashboard, now, retro,
     * lessons), eight holiday managers (two per widget that has a helper) and four AppServiceImpl
     * instances, all over the one shared database.
     */
    private WidgetUpdateJob injectWidgetUpdateJob(WidgetUpdateJob instance) {
      WidgetUpdateJob_MembersInjector.injectAppService(instance, appServiceImpl());
      WidgetUpdateJob_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
      WidgetUpdateJob_MembersInjector.injectDashboardWidget(instance, dashboardWidget());
      WidgetUpdateJob_MembersInjector.injectNowWidget(instance, nowWidget());
      WidgetUpdateJob_MembersInjector.injectTasksWidget(instance, tasksWidget());
      WidgetUpdateJob_MembersInjector.injectRetroWidget(instance, retroWidget());
      WidgetUpdateJob_MembersInjector.injectLessonsWidget(instance, lessonsWidget());
      WidgetUpdateJob_MembersInjector.injectWidgetUpdater(instance, widgetUpdaterProvider.get());
      return instance;
    }

    /**
     * The presenter receives the application context straight from the module and the shared
     * institution service.
     */
    private InstitutionCreationPresenter injectInstitutionCreationPresenter(
        InstitutionCreationPresenter instance) {
      InstitutionCreationPresenter_MembersInjector.injectContext(instance, AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule));
      InstitutionCreationPresenter_MembersInjector.injectInstitutionService(instance, institutionServiceImplProvider.get());
      return instance;
    }

    /**
     * The exam list gets its own exam manager but the shared timetable manager, so timetable state
     * matches other screens while exam manager instances differ.
     */
    private ExamEntityListFragment injectExamEntityListFragment(ExamEntityListFragment instance) {
      ExamEntityListFragment_MembersInjector.injectExamManager(instance, roomExamManager());
      ExamEntityListFragment_MembersInjector.injectScheduleManager(instance, roomTimetableManagerProvider.get());
      return instance;
    }

    /**
     * Gets a new AppServiceImpl and AppSettingsImpl; its lesson manager, week service and reporter
     * are the shared singletons.
     */
    private TimeTableFragment injectTimeTableFragment(TimeTableFragment instance) {
      TimeTableFragment_MembersInjector.injectAppService(instance, appServiceImpl());
      TimeTableFragment_MembersInjector.injectAppSettings(instance, appSettingsImpl());
      TimeTableFragment_MembersInjector.injectLessonManager(instance, roomLessonManagerProvider.get());
      TimeTableFragment_MembersInjector.injectWeekService(instance, weekServiceImplProvider.get());
      TimeTableFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * The exam group, exam type, location, lesson type and teacher lists below each receive one
     * freshly built manager and nothing else.
     */
    private ExamGroupEntityListFragment injectExamGroupEntityListFragment(
        ExamGroupEntityListFragment instance) {
      ExamGroupEntityListFragment_MembersInjector.injectExamGroupManager(instance, roomExamGroupManager());
      return instance;
    }

    private ExamTypeEntityListFragment injectExamTypeEntityListFragment(
        ExamTypeEntityListFragment instance) {
      ExamTypeEntityListFragment_MembersInjector.injectExamTypeManager(instance, roomExamTypeManager());
      return instance;
    }

    private LocationEntityListFragment injectLocationEntityListFragment(
        LocationEntityListFragment instance) {
      LocationEntityListFragment_MembersInjector.injectLocationManager(instance, roomLocationManager());
      return instance;
    }

    private LessonTypeEntityListFragment injectLessonTypeEntityListFragment(
        LessonTypeEntityListFragment instance) {
      LessonTypeEntityListFragment_MembersInjector.injectLessonTypeManager(instance, roomLessonTypeManager());
      return instance;
    }

    private TeacherEntityListFragment injectTeacherEntityListFragment(
        TeacherEntityListFragment instance) {
      TeacherEntityListFragment_MembersInjector.injectTeacherManager(instance, roomTeacherManager());
      return instance;
    }

    /**
     * The lesson list receives only scoped managers, so it shares lesson and timetable state with
     * every other lesson screen.
     */
    private LessonEntityListFragment injectLessonEntityListFragment(
        LessonEntityListFragment instance) {
      LessonEntityListFragment_MembersInjector.injectLessonManager(instance, roomLessonManagerProvider.get());
      LessonEntityListFragment_MembersInjector.injectTimetableManager(instance, roomTimetableManagerProvider.get());
      return instance;
    }

    private SubjectEntityListFragment injectSubjectEntityListFragment(
        SubjectEntityListFragment instance) {
      SubjectEntityListFragment_MembersInjector.injectSubjectManager(instance, roomSubjectManager());
      return instance;
    }

    /**
     * Receives the shared timetable and lesson managers, a new exam manager and the shared
     * reporter.
     */
    private TimetableEntityListFragment injectTimetableEntityListFragment(
        TimetableEntityListFragment instance) {
      TimetableEntityListFragment_MembersInjector.injectTimetableManager(instance, roomTimetableManagerProvider.get());
      TimetableEntityListFragment_MembersInjector.injectLessonManager(instance, roomLessonManagerProvider.get());
      TimetableEntityListFragment_MembersInjector.injectExamManager(instance, roomExamManager());
      TimetableEntityListFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * Sets seven fields; the preferences, timetable manager, lesson manager and week service are
     * shared, while the holiday, task and exam managers are built for this fragment alone.
     */
    private LessonDayFragment injectLessonDayFragment(LessonDayFragment instance) {
      LessonDayFragment_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
      LessonDayFragment_MembersInjector.injectHolidayManager(instance, roomHolidayManager());
      LessonDayFragment_MembersInjector.injectTimetableManager(instance, roomTimetableManagerProvider.get());
      LessonDayFragment_MembersInjector.injectTaskManager(instance, roomTaskManager());
      LessonDayFragment_MembersInjector.injectExamManager(instance, roomExamManager());
      LessonDayFragment_MembersInjector.injectLessonManager(instance, roomLessonManagerProvider.get());
      LessonDayFragment_MembersInjector.injectWeekService(instance, weekServiceImplProvider.get());
      return instance;
    }

    /**
     * The basic lesson edit step gets shared preferences, timetable and lesson managers and week
     * service, and a subject manager of its own.
     */
    private LessonEditFragmentBasic injectLessonEditFragmentBasic(
        LessonEditFragmentBasic instance) {
      LessonEditFragmentBasic_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
      LessonEditFragmentBasic_MembersInjector.injectSubjectManager(instance, roomSubjectManager());
      LessonEditFragmentBasic_MembersInjector.injectScheduleManager(instance, roomTimetableManagerProvider.get());
      LessonEditFragmentBasic_MembersInjector.injectLessonManager(instance, roomLessonManagerProvider.get());
      LessonEditFragmentBasic_MembersInjector.injectWeekService(instance, weekServiceImplProvider.get());
      return instance;
    }

    /**
     * The pager only needs the shared week service.
     */
    private LessonDayPagerFragment injectLessonDayPagerFragment(LessonDayPagerFragment instance) {
      LessonDayPagerFragment_MembersInjector.injectWeekService(instance, weekServiceImplProvider.get());
      return instance;
    }

    private PlusInfoFragment injectPlusInfoFragment(PlusInfoFragment instance) {
      PlusInfoFragment_MembersInjector.injectAppService(instance, appServiceImpl());
      return instance;
    }

    /**
     * Sets six fields; its subject manager and the one inside its exam manager are separate
     * objects, each built by roomSubjectManager().
     */
    private SubjectDetailViewModel injectSubjectDetailViewModel(SubjectDetailViewModel instance) {
      SubjectDetailViewModel_MembersInjector.injectAppService(instance, appServiceImpl());
      SubjectDetailViewModel_MembersInjector.injectSubjectManager(instance, roomSubjectManager());
      SubjectDetailViewModel_MembersInjector.injectLessonManager(instance, roomLessonManagerProvider.get());
      SubjectDetailViewModel_MembersInjector.injectExamManager(instance, roomExamManager());
      SubjectDetailViewModel_MembersInjector.injectTaskManager(instance, roomTaskManager());
      SubjectDetailViewModel_MembersInjector.injectScheduleManager(instance, roomTimetableManagerProvider.get());
      return instance;
    }

    /**
     * Receives the scoped MutingService, the same instance every MutingJob gets.
     */
    private MutingDialogActivity injectMutingDialogActivity(MutingDialogActivity instance) {
      MutingDialogActivity_MembersInjector.injectMutingService(instance, mutingServiceProvider.get());
      return instance;
    }

    /**
     * Gets a new holiday manager and the shared reporter.
     */
    private HolidaysOfInstitutionFragment injectHolidaysOfInstitutionFragment(
        HolidaysOfInstitutionFragment instance) {
      HolidaysOfInstitutionFragment_MembersInjector.injectHolidayManager(instance, roomHolidayManager());
      HolidaysOfInstitutionFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * The migrator receives the context directly from the module rather than through
     * applicationContextProvider; both paths call the same module method.
     */
    private DatabaseMigrator injectDatabaseMigrator(DatabaseMigrator instance) {
      DatabaseMigrator_MembersInjector.injectContext(instance, AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory.provideApplicationContext$app_dxfreeRelease(androidModule));
      DatabaseMigrator_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      DatabaseMigrator_MembersInjector.injectHolidayManager(instance, roomHolidayManager());
      return instance;
    }

    /**
     * The details step gets the shared lesson manager and new lesson type, location and teacher
     * managers, each built over its own DAO and the lesson DAO.
     */
    private LessonEditFragmentDetails injectLessonEditFragmentDetails(
        LessonEditFragmentDetails instance) {
      LessonEditFragmentDetails_MembersInjector.injectLessonManager(instance, roomLessonManagerProvider.get());
      LessonEditFragmentDetails_MembersInjector.injectLessonTypeManager(instance, roomLessonTypeManager());
      LessonEditFragmentDetails_MembersInjector.injectLocationManager(instance, roomLocationManager());
      LessonEditFragmentDetails_MembersInjector.injectTeacherManager(instance, roomTeacherManager());
      return instance;
    }

    /**
     * The widget lessons service receives only scoped objects: the lesson manager, timetable
     * manager and week service.
     */
    private WidgetLessonsService injectWidgetLessonsService(WidgetLessonsService instance) {
      WidgetLessonsService_MembersInjector.injectLessonManager(instance, roomLessonManagerProvider.get());
      WidgetLessonsService_MembersInjector.injectTimetableManager(instance, roomTimetableManagerProvider.get());
      WidgetLessonsService_MembersInjector.injectWeekService(instance, weekServiceImplProvider.get());
      return instance;
    }

    /**
     * Combines a new task manager with the shared widget storage.
     */
    private TasksListViewFactory injectTasksListViewFactory(TasksListViewFactory instance) {
      TasksListViewFactory_MembersInjector.injectTaskManager(instance, roomTaskManager());
      TasksListViewFactory_MembersInjector.injectWidgetStorage(instance, widgetStorageProvider.get());
      return instance;
    }

    /**
     * The publish worker gets a new holiday manager and backend, plus the shared institution
     * service and reporter.
     */
    private PublishHolidayWorker injectPublishHolidayWorker(PublishHolidayWorker instance) {
      PublishHolidayWorker_MembersInjector.injectHolidayManager(instance, roomHolidayManager());
      PublishHolidayWorker_MembersInjector.injectInstitutionBackend(instance, institutionBackend());
      PublishHolidayWorker_MembersInjector.injectInstitutionService(instance, institutionServiceImplProvider.get());
      PublishHolidayWorker_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * Receives the shared timetable manager and reporter.
     */
    private WidgetSetupOld injectWidgetSetupOld(WidgetSetupOld instance) {
      WidgetSetupOld_MembersInjector.injectRoomTimetableManager(instance, roomTimetableManagerProvider.get());
      WidgetSetupOld_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * Login gets the shared account and profile services, so a sign-in through it is visible to
     * every other holder of those instances.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      LoginFragment_MembersInjector.injectUserProfileService(instance, userProfileServiceImplProvider.get());
      return instance;
    }

    private RecoverFragment injectRecoverFragment(RecoverFragment instance) {
      RecoverFragment_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      RecoverFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * Signup sets the same two shared services as login, plus the shared reporter.
     */
    private SignupFragment injectSignupFragment(SignupFragment instance) {
      SignupFragment_MembersInjector.injectUserProfileService(instance, userProfileServiceImplProvider.get());
      SignupFragment_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      SignupFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    private InstitutionSelectionStepsFragment injectInstitutionSelectionStepsFragment(
        InstitutionSelectionStepsFragment instance) {
      InstitutionSelectionStepsFragment_MembersInjector.injectInstitutionService(instance, institutionServiceImplProvider.get());
      return instance;
    }

    /**
     * Both managers here are scoped, so the empty-timetable screen sees the same timetable and
     * lesson state as the rest of the app.
     */
    private TimetableEmptyFragment injectTimetableEmptyFragment(TimetableEmptyFragment instance) {
      TimetableEmptyFragment_MembersInjector.injectTimetableManager(instance, roomTimetableManagerProvider.get());
      TimetableEmptyFragment_MembersInjector.injectLessonManager(instance, roomLessonManagerProvider.get());
      return instance;
    }

    /**
     * Builds the card creator first, which creates one AppServiceImpl, then a second
     * AppServiceImpl for the fragment itself.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectHomeCardCreator(instance, homeCardCreatorImpl());
      HomeFragment_MembersInjector.injectAppService(instance, appServiceImpl());
      HomeFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    private LessonEditFragment injectLessonEditFragment(LessonEditFragment instance) {
      LessonEditFragment_MembersInjector.injectScheduleManager(instance, roomTimetableManagerProvider.get());
      LessonEditFragment_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * Builds separate subject, exam type and exam group managers and an exam manager that creates
     * three more of its own, so seven new managers per injection alongside the shared timetable
     * manager.
     */
    private ExamEditViewModel injectExamEditViewModel(ExamEditViewModel instance) {
      ExamEditViewModel_MembersInjector.injectSubjectManager(instance, roomSubjectManager());
      ExamEditViewModel_MembersInjector.injectExamTypeManager(instance, roomExamTypeManager());
      ExamEditViewModel_MembersInjector.injectExamGroupManager(instance, roomExamGroupManager());
      ExamEditViewModel_MembersInjector.injectTimetableManager(instance, roomTimetableManagerProvider.get());
      ExamEditViewModel_MembersInjector.injectExamManager(instance, roomExamManager());
      return instance;
    }

    private HolidayListViewModel injectHolidayListViewModel(HolidayListViewModel instance) {
      HolidayListViewModel_MembersInjector.injectHolidayManager(instance, roomHolidayManager());
      HolidayListViewModel_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * All four fields are scoped singletons, so the lesson edit view model shares lesson,
     * timetable and week state with the timetable screens.
     */
    private LessonEditViewModel injectLessonEditViewModel(LessonEditViewModel instance) {
      LessonEditViewModel_MembersInjector.injectLessonManager(instance, roomLessonManagerProvider.get());
      LessonEditViewModel_MembersInjector.injectTimetableManager(instance, roomTimetableManagerProvider.get());
      LessonEditViewModel_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      LessonEditViewModel_MembersInjector.injectWeekService(instance, weekServiceImplProvider.get());
      return instance;
    }

    /**
     * Gets a new AppServiceImpl alongside the shared account and profile services; that
     * AppServiceImpl itself holds the same account and profile services.
     */
    private LoginStatusViewModel injectLoginStatusViewModel(LoginStatusViewModel instance) {
      LoginStatusViewModel_MembersInjector.injectAppService(instance, appServiceImpl());
      LoginStatusViewModel_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      LoginStatusViewModel_MembersInjector.injectUserProfileService(instance, userProfileServiceImplProvider.get());
      return instance;
    }

    private RecoverViewModel injectRecoverViewModel(RecoverViewModel instance) {
      RecoverViewModel_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      RecoverViewModel_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    private SelectionViewModel injectSelectionViewModel(SelectionViewModel instance) {
      SelectionViewModel_MembersInjector.injectInstitutionService(instance, institutionServiceImplProvider.get());
      return instance;
    }

    private SubjectEditViewModel injectSubjectEditViewModel(SubjectEditViewModel instance) {
      SubjectEditViewModel_MembersInjector.injectSubjectManager(instance, roomSubjectManager());
      SubjectEditViewModel_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    private TaskListViewModel injectTaskListViewModel(TaskListViewModel instance) {
      TaskListViewModel_MembersInjector.injectTaskManager(instance, roomTaskManager());
      return instance;
    }

    /**
     * Receives the shared timetable manager and a LessonHelper built for this view model alone.
     */
    private TimeTableFragmentViewModel injectTimeTableFragmentViewModel(
        TimeTableFragmentViewModel instance) {
      TimeTableFragmentViewModel_MembersInjector.injectTimetableManager(instance, roomTimetableManagerProvider.get());
      TimeTableFragmentViewModel_MembersInjector.injectLessonHelper(instance, lessonHelper());
      return instance;
    }

    /**
     * Only the shared account service is needed here.
     */
    private HomeViewModel injectHomeViewModel(HomeViewModel instance) {
      HomeViewModel_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      return instance;
    }

    private HolidayEditViewModel injectHolidayEditViewModel(HolidayEditViewModel instance) {
      HolidayEditViewModel_MembersInjector.injectHolidayManager(instance, roomHolidayManager());
      HolidayEditViewModel_MembersInjector.injectReporter(instance, universalReporterProvider.get());
      return instance;
    }

    /**
     * The app start worker gets only the shared account service.
     */
    private AppStartWorker injectAppStartWorker(AppStartWorker instance) {
      AppStartWorker_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      return instance;
    }

    /**
     * Each MutingJob gets its own AppServiceImpl but the one shared MutingService.
     */
    private MutingJob injectMutingJob(MutingJob instance) {
      MutingJob_MembersInjector.injectAppService(instance, appServiceImpl());
      MutingJob_MembersInjector.injectMutingService(instance, mutingServiceProvider.get());
      return instance;
    }

    /**
     * Sets a new AppServiceImpl and LessonHelper, the shared preferences and timetable manager,
     * and the three scoped notification services; this LessonHelper is a different object from any
     * LessonHelper the lesson notification service got from lessonHelperProvider.
     */
    private NotificationJob injectNotificationJob(NotificationJob instance) {
      NotificationJob_MembersInjector.injectAppService(instance, appServiceImpl());
      NotificationJob_MembersInjector.injectLessonHelper(instance, lessonHelper());
      NotificationJob_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
      NotificationJob_MembersInjector.injectLessonNotificationService(instance, lessonNotificationServiceProvider.get());
      NotificationJob_MembersInjector.injectExamNotificationService(instance, examNotificationServiceProvider.get());
      NotificationJob_MembersInjector.injectTaskNotificationService(instance, taskNotificationServiceProvider.get());
      NotificationJob_MembersInjector.injectTimetableManager(instance, roomTimetableManagerProvider.get());
      return instance;
    }

    /**
     * The profile sync worker needs only the shared profile service.
     */
    private SyncProfileWorker injectSyncProfileWorker(SyncProfileWorker instance) {
      SyncProfileWorker_MembersInjector.injectUserProfileService(instance, userProfileServiceImplProvider.get());
      return instance;
    }

    /**
     * Receives the shared preferences, account service and SyncServiceImpl, the same sync instance
     * the sync preferences screen uses.
     */
    private SyncEntityWorker injectSyncEntityWorker(SyncEntityWorker instance) {
      SyncEntityWorker_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
      SyncEntityWorker_MembersInjector.injectAccountService(instance, accountServiceImplProvider.get());
      SyncEntityWorker_MembersInjector.injectSyncService(instance, syncServiceImplProvider.get());
      return instance;
    }
  }
}
