/*
 * Gives an existing ExamTypeEntityListFragment its examTypeManager. The Provider passed to create
 * or to the constructor is kept and asked for a value once per injectMembers call. The fetched
 * RoomExamTypeManager goes through the static setter, which can also be called directly with any
 * manager.
 */
package com.fenreno.timetable.app.entity.examtype;

import com.fenreno.database.room.RoomExamTypeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamTypeEntityListFragment_MembersInjector implements MembersInjector<ExamTypeEntityListFragment> {
  private final Provider<RoomExamTypeManager> examTypeManagerProvider;

  public ExamTypeEntityListFragment_MembersInjector(
      Provider<RoomExamTypeManager> examTypeManagerProvider) {
    this.examTypeManagerProvider = examTypeManagerProvider;
  }

  public static MembersInjector<ExamTypeEntityListFragment> create(
      Provider<RoomExamTypeManager> examTypeManagerProvider) {
    return new ExamTypeEntityListFragment_MembersInjector(examTypeManagerProvider);
  }

  @Override
  public void injectMembers(ExamTypeEntityListFragment instance) {
    injectExamTypeManager(instance, examTypeManagerProvider.get());
  }

  public static void injectExamTypeManager(ExamTypeEntityListFragment instance,
      RoomExamTypeManager examTypeManager) {
    // Overwrites any earlier value, and nothing here rejects a null manager.
    instance.examTypeManager = examTypeManager;
  }
}
