/*
 * Sets the examGroupManager field of an ExamGroupEntityListFragment that has already been
 * constructed. Each injectMembers call asks the stored Provider for a RoomExamGroupManager, and
 * the static setter writes it into the fragment.
 */
package com.fenreno.timetable.app.entity.examgroup;

import com.fenreno.database.room.RoomExamGroupManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamGroupEntityListFragment_MembersInjector implements MembersInjector<ExamGroupEntityListFragment> {
  private final Provider<RoomExamGroupManager> examGroupManagerProvider;

  public ExamGroupEntityListFragment_MembersInjector(
      Provider<RoomExamGroupManager> examGroupManagerProvider) {
    this.examGroupManagerProvider = examGroupManagerProvider;
  }

  public static MembersInjector<ExamGroupEntityListFragment> create(
      Provider<RoomExamGroupManager> examGroupManagerProvider) {
    return new ExamGroupEntityListFragment_MembersInjector(examGroupManagerProvider);
  }

  @Override
  public void injectMembers(ExamGroupEntityListFragment instance) {
    injectExamGroupManager(instance, examGroupManagerProvider.get());
  }

  public static void injectExamGroupManager(ExamGroupEntityListFragment instance,
      RoomExamGroupManager examGroupManager) {
    // This is a direct field write, so the target field must not be private, and a null instance
    // throws NullPointerException here.
    instance.examGroupManager = examGroupManager;
  }
}
