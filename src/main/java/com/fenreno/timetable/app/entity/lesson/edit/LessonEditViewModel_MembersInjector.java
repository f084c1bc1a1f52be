/*
 * Dagger members injector for LessonEditViewModel. It holds four providers, and injectMembers
 * takes one value from each and assigns it to the view model's lessonManager, timetableManager,
 * reporter and weekService fields. The static setters write those fields directly, so the view
 * model and this injector share a package and the fields cannot be private.
 */
package com.fenreno.timetable.app.entity.lesson.edit;

import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.services.lesson.WeekService;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonEditViewModel_MembersInjector
    implements MembersInjector<LessonEditViewModel> {
  /**
   * Stored providers are consulted again on each injectMembers call rather than resolved once at
   * construction.
   */
  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<Reporter> reporterProvider;

  private final Provider<WeekService> weekServiceProvider;

  public LessonEditViewModel_MembersInjector(
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<Reporter> reporterProvider,
      Provider<WeekService> weekServiceProvider) {
    this.lessonManagerProvider = lessonManagerProvider;
    this.timetableManagerProvider = timetableManagerProvider;
    this.reporterProvider = reporterProvider;
    this.weekServiceProvider = weekServiceProvider;
  }

  public static MembersInjector<LessonEditViewModel> create(
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<Reporter> reporterProvider,
      Provider<WeekService> weekServiceProvider) {
    return new LessonEditViewModel_MembersInjector(
        lessonManagerProvider, timetableManagerProvider, reporterProvider, weekServiceProvider);
  }

  @Override
  public void injectMembers(LessonEditViewModel instance) {
    // Each get() runs just before its own assignment, so an exception partway through leaves the
    // earlier fields filled and the rest untouched.
    injectLessonManager(instance, lessonManagerProvider.get());
    injectTimetableManager(instance, timetableManagerProvider.get());
    injectReporter(instance, reporterProvider.get());
    injectWeekService(instance, weekServiceProvider.get());
  }

  public static void injectLessonManager(
      LessonEditViewModel instance, RoomLessonManager lessonManager) {
    instance.lessonManager = lessonManager;
  }

  public static void injectTimetableManager(
      LessonEditViewModel instance, RoomTimetableManager timetableManager) {
    instance.timetableManager = timetableManager;
  }

  /**
   * Setters perform no null check, so passing null simply clears the field.
   */
  public static void injectReporter(LessonEditViewModel instance, Reporter reporter) {
    instance.reporter = reporter;
  }

  public static void injectWeekService(LessonEditViewModel instance, WeekService weekService) {
    instance.weekService = weekService;
  }
}
