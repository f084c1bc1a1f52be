/*
 * Dagger members injector for LessonEntityListFragment. It keeps providers for a RoomLessonManager
 * and a RoomTimetableManager, and injectMembers pulls one value from each and assigns it to the
 * fragment's lessonManager and timetableManager fields through two static setters.
 */
package com.fenreno.timetable.app.entity.lesson.list;

import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomTimetableManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonEntityListFragment_MembersInjector
    implements MembersInjector<LessonEntityListFragment> {
  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  public LessonEntityListFragment_MembersInjector(
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider) {
    this.lessonManagerProvider = lessonManagerProvider;
    this.timetableManagerProvider = timetableManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor. It stores the providers without calling get(),
   * so nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<LessonEntityListFragment> create(
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider) {
    return new LessonEntityListFragment_MembersInjector(
        lessonManagerProvider, timetableManagerProvider);
  }

  @Override
  public void injectMembers(LessonEntityListFragment instance) {
    // The lesson manager is set before the timetable manager is fetched, so a failure in the
    // second provider leaves only the first field changed.
    injectLessonManager(instance, lessonManagerProvider.get());
    injectTimetableManager(instance, timetableManagerProvider.get());
  }

  public static void injectLessonManager(
      LessonEntityListFragment instance, RoomLessonManager lessonManager) {
    instance.lessonManager = lessonManager;
  }

  public static void injectTimetableManager(
      LessonEntityListFragment instance, RoomTimetableManager timetableManager) {
    instance.timetableManager = timetableManager;
  }
}
