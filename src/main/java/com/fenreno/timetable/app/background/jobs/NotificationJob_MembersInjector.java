/*
 * Wires seven dependencies into a NotificationJob through Dagger members injection: the app
 * service, a lesson helper, SharedPreferences, the lesson, exam and task notification services,
 * and a RoomTimetableManager. The injector stores one Provider for each, taken in the constructor
 * or create(), and holds no other state. Each injectMembers() call reads every Provider once in
 * declaration order and passes the value to a static setter that writes the job's field directly,
 * so those fields cannot be private. The static setters also work on their own for setting a
 * single field.
 */
package com.fenreno.timetable.app.background.jobs;

import android.content.SharedPreferences;

import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.background.notification.ExamNotificationService;
import com.fenreno.timetable.app.background.notification.LessonNotificationService;
import com.fenreno.timetable.app.background.notification.TaskNotificationService;
import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.app.services.lesson.LessonHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationJob_MembersInjector implements MembersInjector<NotificationJob> {
  private final Provider<AppService> appServiceProvider;

  private final Provider<LessonHelper> lessonHelperProvider;

  /**
   * Provider for SharedPreferences; which preferences it returns is decided by the binding that
   * supplies it, not by this class.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<LessonNotificationService> lessonNotificationServiceProvider;

  private final Provider<ExamNotificationService> examNotificationServiceProvider;

  private final Provider<TaskNotificationService> taskNotificationServiceProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  public NotificationJob_MembersInjector(Provider<AppService> appServiceProvider,
      Provider<LessonHelper> lessonHelperProvider, Provider<SharedPreferences> prefsProvider,
      Provider<LessonNotificationService> lessonNotificationServiceProvider,
      Provider<ExamNotificationService> examNotificationServiceProvider,
      Provider<TaskNotificationService> taskNotificationServiceProvider,
      Provider<RoomTimetableManager> timetableManagerProvider) {
    this.appServiceProvider = appServiceProvider;
    this.lessonHelperProvider = lessonHelperProvider;
    this.prefsProvider = prefsProvider;
    this.lessonNotificationServiceProvider = lessonNotificationServiceProvider;
    this.examNotificationServiceProvider = examNotificationServiceProvider;
    this.taskNotificationServiceProvider = taskNotificationServiceProvider;
    this.timetableManagerProvider = timetableManagerProvider;
  }

  /**
   * Same as the constructor; all seven Provider types differ, so passing two of them in swapped
   * positions fails to compile rather than mixing up fields.
   */
  public static MembersInjector<NotificationJob> create(Provider<AppService> appServiceProvider,
      Provider<LessonHelper> lessonHelperProvider, Provider<SharedPreferences> prefsProvider,
      Provider<LessonNotificationService> lessonNotificationServiceProvider,
      Provider<ExamNotificationService> examNotificationServiceProvider,
      Provider<TaskNotificationService> taskNotificationServiceProvider,
      Provider<RoomTimetableManager> timetableManagerProvider) {
    return new NotificationJob_MembersInjector(appServiceProvider, lessonHelperProvider, prefsProvider, lessonNotificationServiceProvider, examNotificationServiceProvider, taskNotificationServiceProvider, timetableManagerProvider);
  }

  @Override
  public void injectMembers(NotificationJob instance) {
    // Writes happen in a fixed order, with appService first and timetableManager last; if, say,
    // the fourth get() throws, the first three fields are already replaced and the last four keep
    // their old values.
    injectAppService(instance, appServiceProvider.get());
    injectLessonHelper(instance, lessonHelperProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLessonNotificationService(instance, lessonNotificationServiceProvider.get());
    injectExamNotificationService(instance, examNotificationServiceProvider.get());
    injectTaskNotificationService(instance, taskNotificationServiceProvider.get());
    injectTimetableManager(instance, timetableManagerProvider.get());
  }

  public static void injectAppService(NotificationJob instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectLessonHelper(NotificationJob instance,
      LessonHelper lessonHelper) {
    instance.lessonHelper = lessonHelper;
  }

  /**
   * Stores the given SharedPreferences as is; a null argument leaves prefs null.
   */
  public static void injectPrefs(NotificationJob instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectLessonNotificationService(NotificationJob instance,
      LessonNotificationService lessonNotificationService) {
    instance.lessonNotificationService = lessonNotificationService;
  }

  public static void injectExamNotificationService(NotificationJob instance,
      ExamNotificationService examNotificationService) {
    instance.examNotificationService = examNotificationService;
  }

  public static void injectTaskNotificationService(NotificationJob instance,
      TaskNotificationService taskNotificationService) {
    instance.taskNotificationService = taskNotificationService;
  }

  /**
   * This is the last field that injectMembers() writes, so it is set only when all six earlier
   * Provider reads succeed.
   */
  public static void injectTimetableManager(NotificationJob instance,
      RoomTimetableManager timetableManager) {
    instance.timetableManager = timetableManager;
  }
}
