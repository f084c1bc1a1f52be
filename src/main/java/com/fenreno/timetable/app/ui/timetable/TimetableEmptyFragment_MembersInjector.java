/*
 * Fills a TimetableEmptyFragment's timetable manager and lesson manager fields from two Dagger
 * providers. The providers are stored at construction or through create. injectMembers then pulls
 * one value from each, in that order, and writes it through a static setter. The setters can also
 * set one field alone when its value is already available.
 */
package com.fenreno.timetable.app.ui.timetable;

import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomTimetableManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimetableEmptyFragment_MembersInjector implements MembersInjector<TimetableEmptyFragment> {
  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<RoomLessonManager> lessonManagerProvider;

  public TimetableEmptyFragment_MembersInjector(
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider) {
    this.timetableManagerProvider = timetableManagerProvider;
    this.lessonManagerProvider = lessonManagerProvider;
  }

  public static MembersInjector<TimetableEmptyFragment> create(
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider) {
    return new TimetableEmptyFragment_MembersInjector(timetableManagerProvider, lessonManagerProvider);
  }

  /**
   * A failure in the timetable provider leaves both fields untouched, while a failure in the
   * lesson provider leaves only the timetable manager set.
   */
  @Override
  public void injectMembers(TimetableEmptyFragment instance) {
    injectTimetableManager(instance, timetableManagerProvider.get());
    injectLessonManager(instance, lessonManagerProvider.get());
  }

  public static void injectTimetableManager(TimetableEmptyFragment instance,
      RoomTimetableManager timetableManager) {
    instance.timetableManager = timetableManager;
  }

  public static void injectLessonManager(TimetableEmptyFragment instance,
      RoomLessonManager lessonManager) {
    instance.lessonManager = lessonManager;
  }
}
