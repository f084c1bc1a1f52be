/*
 * Injects six collaborators into a subject detail view model: the app service and the subject,
 * lesson, exam, task and timetable managers. Each comes from its own provider stored at
 * construction. injectMembers fetches and assigns them one after another through six static
 * setters, which callers can also invoke singly. The timetable manager lands in a field named
 * scheduleManager.
 */
package com.fenreno.timetable.app.entity.subject.detail;

import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomSubjectManager;
import com.fenreno.database.room.RoomTaskManager;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.services.app.AppService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectDetailViewModel_MembersInjector implements MembersInjector<SubjectDetailViewModel> {
  private final Provider<AppService> appServiceProvider;

  private final Provider<RoomSubjectManager> subjectManagerProvider;

  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<RoomExamManager> examManagerProvider;

  private final Provider<RoomTaskManager> taskManagerProvider;

  /**
   * Holds the timetable manager provider under a schedule name, matching the target field and
   * setter; all three names must be kept in step.
   */
  private final Provider<RoomTimetableManager> scheduleManagerProvider;

  /**
   * Parameter order matches create. Each provider has a distinct type argument, so a swapped pair
   * fails to compile rather than wiring the wrong manager.
   */
  public SubjectDetailViewModel_MembersInjector(Provider<AppService> appServiceProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomExamManager> examManagerProvider,
      Provider<RoomTaskManager> taskManagerProvider,
      Provider<RoomTimetableManager> scheduleManagerProvider) {
    this.appServiceProvider = appServiceProvider;
    this.subjectManagerProvider = subjectManagerProvider;
    this.lessonManagerProvider = lessonManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  public static MembersInjector<SubjectDetailViewModel> create(
      Provider<AppService> appServiceProvider, Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomExamManager> examManagerProvider,
      Provider<RoomTaskManager> taskManagerProvider,
      Provider<RoomTimetableManager> scheduleManagerProvider) {
    return new SubjectDetailViewModel_MembersInjector(appServiceProvider, subjectManagerProvider, lessonManagerProvider, examManagerProvider, taskManagerProvider, scheduleManagerProvider);
  }

  @Override
  public void injectMembers(SubjectDetailViewModel instance) {
    // Fields are set in this fixed order. If one provider's get throws, the fields before it are
    // already assigned and the ones after stay untouched, leaving the view model partly wired.
    injectAppService(instance, appServiceProvider.get());
    injectSubjectManager(instance, subjectManagerProvider.get());
    injectLessonManager(instance, lessonManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectTaskManager(instance, taskManagerProvider.get());
    injectScheduleManager(instance, scheduleManagerProvider.get());
  }

  /**
   * Like the other five setters, this is a bare field write with no null check. It can be used on
   * its own to replace one collaborator without touching the rest.
   */
  public static void injectAppService(SubjectDetailViewModel instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectSubjectManager(SubjectDetailViewModel instance,
      RoomSubjectManager subjectManager) {
    instance.subjectManager = subjectManager;
  }

  public static void injectLessonManager(SubjectDetailViewModel instance,
      RoomLessonManager lessonManager) {
    instance.lessonManager = lessonManager;
  }

  public static void injectExamManager(SubjectDetailViewModel instance,
      RoomExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectTaskManager(SubjectDetailViewModel instance,
      RoomTaskManager taskManager) {
    instance.taskManager = taskManager;
  }

  public static void injectScheduleManager(SubjectDetailViewModel instance,
      RoomTimetableManager scheduleManager) {
    instance.scheduleManager = scheduleManager;
  }
}
