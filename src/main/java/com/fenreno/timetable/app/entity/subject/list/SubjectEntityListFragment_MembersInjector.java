/*
 * Puts the subject manager into a subject list fragment. The provider from create or the
 * constructor is read once per injectMembers call, and the result goes through the static setter,
 * which may also be called directly.
 */
package com.fenreno.timetable.app.entity.subject.list;

import com.fenreno.database.room.RoomSubjectManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectEntityListFragment_MembersInjector implements MembersInjector<SubjectEntityListFragment> {
  private final Provider<RoomSubjectManager> subjectManagerProvider;

  public SubjectEntityListFragment_MembersInjector(
      Provider<RoomSubjectManager> subjectManagerProvider) {
    this.subjectManagerProvider = subjectManagerProvider;
  }

  public static MembersInjector<SubjectEntityListFragment> create(
      Provider<RoomSubjectManager> subjectManagerProvider) {
    return new SubjectEntityListFragment_MembersInjector(subjectManagerProvider);
  }

  @Override
  public void injectMembers(SubjectEntityListFragment instance) {
    injectSubjectManager(instance, subjectManagerProvider.get());
  }

  public static void injectSubjectManager(SubjectEntityListFragment instance,
      RoomSubjectManager subjectManager) {
    // The package-visible field is written in place; nothing checks either argument for null.
    instance.subjectManager = subjectManager;
  }
}
