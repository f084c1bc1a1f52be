/*
 * Dagger members injector for LessonEditFragment that keeps providers for a RoomTimetableManager
 * and a Reporter. injectMembers fetches one value from each and writes it straight into the
 * fragment's scheduleManager and reporter fields through the two static setters, which can also be
 * used on their own.
 */
package com.fenreno.timetable.app.entity.lesson.edit;

import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonEditFragment_MembersInjector implements MembersInjector<LessonEditFragment> {
  private final Provider<RoomTimetableManager> scheduleManagerProvider;

  private final Provider<Reporter> reporterProvider;

  public LessonEditFragment_MembersInjector(
      Provider<RoomTimetableManager> scheduleManagerProvider,
      Provider<Reporter> reporterProvider) {
    this.scheduleManagerProvider = scheduleManagerProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<LessonEditFragment> create(
      Provider<RoomTimetableManager> scheduleManagerProvider,
      Provider<Reporter> reporterProvider) {
    return new LessonEditFragment_MembersInjector(scheduleManagerProvider, reporterProvider);
  }

  @Override
  public void injectMembers(LessonEditFragment instance) {
    // The timetable manager is fetched and assigned before the reporter is fetched, so a failing
    // reporter provider leaves scheduleManager already set.
    injectScheduleManager(instance, scheduleManagerProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectScheduleManager(
      LessonEditFragment instance, RoomTimetableManager scheduleManager) {
    instance.scheduleManager = scheduleManager;
  }

  public static void injectReporter(LessonEditFragment instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
