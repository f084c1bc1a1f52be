/*
 * Fills the two injected fields of a TimeTableFragmentViewModel from Dagger providers.
 * injectMembers asks each provider for one value per call, timetable manager first and lesson
 * helper second. It hands each value to a static setter that writes the field directly. The static
 * setters can also be called on their own when the value is already at hand.
 */
package com.fenreno.timetable.app.ui.timetable;

import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.services.lesson.LessonHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeTableFragmentViewModel_MembersInjector implements MembersInjector<TimeTableFragmentViewModel> {
  /**
   * Each injectMembers call makes exactly one get() on this provider, so the instance that lands
   * in the field is whatever the provider yields at that moment.
   */
  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<LessonHelper> lessonHelperProvider;

  public TimeTableFragmentViewModel_MembersInjector(
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<LessonHelper> lessonHelperProvider) {
    this.timetableManagerProvider = timetableManagerProvider;
    this.lessonHelperProvider = lessonHelperProvider;
  }

  public static MembersInjector<TimeTableFragmentViewModel> create(
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<LessonHelper> lessonHelperProvider) {
    return new TimeTableFragmentViewModel_MembersInjector(timetableManagerProvider, lessonHelperProvider);
  }

  /**
   * The order of the two get() calls matters on failure: if the first provider throws, neither
   * field is set, while if the second throws, only timetableManager has been written.
   */
  @Override
  public void injectMembers(TimeTableFragmentViewModel instance) {
    injectTimetableManager(instance, timetableManagerProvider.get());
    injectLessonHelper(instance, lessonHelperProvider.get());
  }

  public static void injectTimetableManager(TimeTableFragmentViewModel instance,
      RoomTimetableManager timetableManager) {
    instance.timetableManager = timetableManager;
  }

  public static void injectLessonHelper(TimeTableFragmentViewModel instance,
      LessonHelper lessonHelper) {
    instance.lessonHelper = lessonHelper;
  }
}
