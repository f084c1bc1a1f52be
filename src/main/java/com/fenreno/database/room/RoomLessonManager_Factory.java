/*
 * Builds RoomLessonManager objects for dependency injection from seven providers: a Context, a
 * RoomLessonDao and five manager dependencies. The constructor and the static create only store
 * the providers, and nothing is resolved at that point. get() then asks every provider for a value
 * and passes the values, in a fixed order, to newInstance, which can also be called directly with
 * ready-made dependencies.
 */
package com.fenreno.database.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomLessonManager_Factory implements Factory<RoomLessonManager> {
  /**
   * Providers are held instead of values, so each dependency is fetched only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RoomLessonDao> lessonDaoProvider;

  private final Provider<RoomLessonTypeManager> lessonTypeManagerProvider;

  private final Provider<RoomTeacherManager> teacherManagerProvider;

  private final Provider<RoomLocationManager> locationManagerProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<RoomSubjectManager> subjectManagerProvider;

  public RoomLessonManager_Factory(Provider<Context> contextProvider,
      Provider<RoomLessonDao> lessonDaoProvider,
      Provider<RoomLessonTypeManager> lessonTypeManagerProvider,
      Provider<RoomTeacherManager> teacherManagerProvider,
      Provider<RoomLocationManager> locationManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomSubjectManager> subjectManagerProvider) {
    this.contextProvider = contextProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.lessonTypeManagerProvider = lessonTypeManagerProvider;
    this.teacherManagerProvider = teacherManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.timetableManagerProvider = timetableManagerProvider;
    this.subjectManagerProvider = subjectManagerProvider;
  }

  @Override
  public RoomLessonManager get() {
    // Each call runs get() on all seven providers and constructs a new RoomLessonManager; whether
    // the dependencies themselves are shared between managers depends on how each provider is
    // bound.
    return newInstance(contextProvider.get(), lessonDaoProvider.get(), lessonTypeManagerProvider.get(), teacherManagerProvider.get(), locationManagerProvider.get(), timetableManagerProvider.get(), subjectManagerProvider.get());
  }

  public static RoomLessonManager_Factory create(Provider<Context> contextProvider,
      Provider<RoomLessonDao> lessonDaoProvider,
      Provider<RoomLessonTypeManager> lessonTypeManagerProvider,
      Provider<RoomTeacherManager> teacherManagerProvider,
      Provider<RoomLocationManager> locationManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomSubjectManager> subjectManagerProvider) {
    return new RoomLessonManager_Factory(contextProvider, lessonDaoProvider, lessonTypeManagerProvider, teacherManagerProvider, locationManagerProvider, timetableManagerProvider, subjectManagerProvider);
  }

  /**
   * Arguments go straight to the RoomLessonManager constructor in the same order, context first
   * and subject manager last, so any change to that constructor's parameter order must be mirrored
   * here and in get().
   */
  public static RoomLessonManager newInstance(Context context, RoomLessonDao lessonDao,
      RoomLessonTypeManager lessonTypeManager, RoomTeacherManager roomTeacherManager,
      RoomLocationManager roomLocationManager, RoomTimetableManager roomTimetableManager,
      RoomSubjectManager roomSubjectManager) {
    return new RoomLessonManager(context, lessonDao, lessonTypeManager, roomTeacherManager, roomLocationManager, roomTimetableManager, roomSubjectManager);
  }
}
