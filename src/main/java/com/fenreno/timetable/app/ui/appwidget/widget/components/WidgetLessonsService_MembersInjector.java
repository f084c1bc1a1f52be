/*
 * Injects three fields into an existing WidgetLessonsService. The constructor keeps providers for
 * a RoomLessonManager, a RoomTimetableManager and a WeekService. injectMembers resolves each one
 * and writes it onto the instance through the matching static method. The instance is created
 * elsewhere, so code on it that reads these fields sees the injected values only after
 * injectMembers has completed.
 */
package com.fenreno.timetable.app.ui.appwidget.widget.components;

import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.services.lesson.WeekService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetLessonsService_MembersInjector implements MembersInjector<WidgetLessonsService> {
  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<WeekService> weekServiceProvider;

  public WidgetLessonsService_MembersInjector(
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<WeekService> weekServiceProvider) {
    this.lessonManagerProvider = lessonManagerProvider;
    this.timetableManagerProvider = timetableManagerProvider;
    this.weekServiceProvider = weekServiceProvider;
  }

  public static MembersInjector<WidgetLessonsService> create(
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<WeekService> weekServiceProvider) {
    return new WidgetLessonsService_MembersInjector(lessonManagerProvider, timetableManagerProvider, weekServiceProvider);
  }

  @Override
  public void injectMembers(WidgetLessonsService instance) {
    // Fields are assigned in the order lesson manager, timetable manager, week service. A provider
    // that throws leaves its own field and every later field unchanged.
    injectLessonManager(instance, lessonManagerProvider.get());
    injectTimetableManager(instance, timetableManagerProvider.get());
    injectWeekService(instance, weekServiceProvider.get());
  }

  public static void injectLessonManager(WidgetLessonsService instance,
      RoomLessonManager lessonManager) {
    // Each static inject method lets a caller set a single field directly, without the providers,
    // and it replaces any value already there.
    instance.lessonManager = lessonManager;
  }

  public static void injectTimetableManager(WidgetLessonsService instance,
      RoomTimetableManager timetableManager) {
    instance.timetableManager = timetableManager;
  }

  public static void injectWeekService(WidgetLessonsService instance,
      WeekService weekService) {
    instance.weekService = weekService;
  }
}
