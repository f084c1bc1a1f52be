/*
 * Gives a teacher list fragment its teacher manager. injectMembers asks the stored provider once
 * per call and hands the result to the static setter, which callers may also use on its own to
 * skip the provider.
 */
package com.fenreno.timetable.app.entity.lesson.teacher;

import com.fenreno.database.room.RoomTeacherManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherEntityListFragment_MembersInjector implements MembersInjector<TeacherEntityListFragment> {
  private final Provider<RoomTeacherManager> teacherManagerProvider;

  public TeacherEntityListFragment_MembersInjector(
      Provider<RoomTeacherManager> teacherManagerProvider) {
    this.teacherManagerProvider = teacherManagerProvider;
  }

  public static MembersInjector<TeacherEntityListFragment> create(
      Provider<RoomTeacherManager> teacherManagerProvider) {
    return new TeacherEntityListFragment_MembersInjector(teacherManagerProvider);
  }

  @Override
  public void injectMembers(TeacherEntityListFragment instance) {
    // A fresh get on every injection means the provider, not this class, decides whether fragments
    // share one manager.
    injectTeacherManager(instance, teacherManagerProvider.get());
  }

  public static void injectTeacherManager(TeacherEntityListFragment instance,
      RoomTeacherManager teacherManager) {
    instance.teacherManager = teacherManager;
  }
}
