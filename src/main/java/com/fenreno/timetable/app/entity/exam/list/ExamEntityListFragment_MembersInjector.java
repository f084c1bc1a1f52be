/*
 * Supplies an ExamEntityListFragment with an exam manager and a timetable manager. Each comes from
 * its provider when injectMembers runs and is assigned straight to a field of the fragment.
 */
package com.fenreno.timetable.app.entity.exam.list;

import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomTimetableManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamEntityListFragment_MembersInjector implements MembersInjector<ExamEntityListFragment> {
  private final Provider<RoomExamManager> examManagerProvider;

  /**
   * Its type is RoomTimetableManager, but it feeds the fragment field called scheduleManager.
   */
  private final Provider<RoomTimetableManager> scheduleManagerProvider;

  public ExamEntityListFragment_MembersInjector(Provider<RoomExamManager> examManagerProvider,
      Provider<RoomTimetableManager> scheduleManagerProvider) {
    this.examManagerProvider = examManagerProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  public static MembersInjector<ExamEntityListFragment> create(
      Provider<RoomExamManager> examManagerProvider,
      Provider<RoomTimetableManager> scheduleManagerProvider) {
    return new ExamEntityListFragment_MembersInjector(examManagerProvider, scheduleManagerProvider);
  }

  @Override
  public void injectMembers(ExamEntityListFragment instance) {
    injectExamManager(instance, examManagerProvider.get());
    injectScheduleManager(instance, scheduleManagerProvider.get());
  }

  public static void injectExamManager(ExamEntityListFragment instance,
      RoomExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectScheduleManager(ExamEntityListFragment instance,
      RoomTimetableManager scheduleManager) {
    instance.scheduleManager = scheduleManager;
  }
}
