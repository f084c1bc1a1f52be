/*
 * Wires the lesson type manager into a lesson type list fragment. The constructor and create only
 * store the provider, and nothing is fetched until injectMembers runs. It then calls get and
 * passes the result to the static setter that does the assignment.
 */
package com.fenreno.timetable.app.entity.lesson.type;

import com.fenreno.database.room.RoomLessonTypeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonTypeEntityListFragment_MembersInjector implements MembersInjector<LessonTypeEntityListFragment> {
  private final Provider<RoomLessonTypeManager> lessonTypeManagerProvider;

  public LessonTypeEntityListFragment_MembersInjector(
      Provider<RoomLessonTypeManager> lessonTypeManagerProvider) {
    this.lessonTypeManagerProvider = lessonTypeManagerProvider;
  }

  public static MembersInjector<LessonTypeEntityListFragment> create(
      Provider<RoomLessonTypeManager> lessonTypeManagerProvider) {
    return new LessonTypeEntityListFragment_MembersInjector(lessonTypeManagerProvider);
  }

  @Override
  public void injectMembers(LessonTypeEntityListFragment instance) {
    injectLessonTypeManager(instance, lessonTypeManagerProvider.get());
  }

  public static void injectLessonTypeManager(LessonTypeEntityListFragment instance,
      RoomLessonTypeManager lessonTypeManager) {
    // The field is written directly, so it must stay visible to this package; making it private
    // would break this line.
    instance.lessonTypeManager = lessonTypeManager;
  }
}
