/*
 * Supplies a timetable list fragment with four collaborators: the timetable, lesson and exam
 * managers and a reporter. The injector keeps one provider for each, taken at construction, and
 * injectMembers fetches them in that order and assigns each through its own static setter. Callers
 * holding ready instances can use a single setter to set one field.
 */
package com.fenreno.timetable.app.entity.timetable;

import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimetableEntityListFragment_MembersInjector implements MembersInjector<TimetableEntityListFragment> {
  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<RoomExamManager> examManagerProvider;

  private final Provider<Reporter> reporterProvider;

  public TimetableEntityListFragment_MembersInjector(
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomExamManager> examManagerProvider, Provider<Reporter> reporterProvider) {
    this.timetableManagerProvider = timetableManagerProvider;
    this.lessonManagerProvider = lessonManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Takes the same positional order as the constructor. Distinct type arguments on each provider
   * make a swapped pair a compile error.
   */
  public static MembersInjector<TimetableEntityListFragment> create(
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomExamManager> examManagerProvider, Provider<Reporter> reporterProvider) {
    return new TimetableEntityListFragment_MembersInjector(timetableManagerProvider, lessonManagerProvider, examManagerProvider, reporterProvider);
  }

  @Override
  public void injectMembers(TimetableEntityListFragment instance) {
    // Fields fill in this order. A throwing get leaves the later fields, such as the reporter,
    // unset while the earlier ones stay assigned.
    injectTimetableManager(instance, timetableManagerProvider.get());
    injectLessonManager(instance, lessonManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectTimetableManager(TimetableEntityListFragment instance,
      RoomTimetableManager timetableManager) {
    // Writes straight into the fragment's field, which therefore must not be private.
    instance.timetableManager = timetableManager;
  }

  public static void injectLessonManager(TimetableEntityListFragment instance,
      RoomLessonManager lessonManager) {
    instance.lessonManager = lessonManager;
  }

  public static void injectExamManager(TimetableEntityListFragment instance,
      RoomExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectReporter(TimetableEntityListFragment instance, Reporter reporter) {
    // Stores whatever reporter is passed, null included, with no check.
    instance.reporter = reporter;
  }
}
