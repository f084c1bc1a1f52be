/*
 * Builds RoomLessonTypeManager objects for dependency injection from providers of a
 * RoomLessonTypeDao, a RoomLessonDao and a Context. The providers are only stored until get()
 * runs, which resolves all three and passes them to newInstance.
 */
package com.fenreno.database.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomLessonTypeManager_Factory implements Factory<RoomLessonTypeManager> {
  private final Provider<RoomLessonTypeDao> daoProvider;

  private final Provider<RoomLessonDao> lessonDaoProvider;

  private final Provider<Context> contextProvider;

  public RoomLessonTypeManager_Factory(Provider<RoomLessonTypeDao> daoProvider,
      Provider<RoomLessonDao> lessonDaoProvider, Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomLessonTypeManager get() {
    // Every call resolves each provider again and constructs a new manager; whether its
    // dependencies are shared depends on how the providers are bound.
    return newInstance(daoProvider.get(), lessonDaoProvider.get(), contextProvider.get());
  }

  public static RoomLessonTypeManager_Factory create(Provider<RoomLessonTypeDao> daoProvider,
      Provider<RoomLessonDao> lessonDaoProvider, Provider<Context> contextProvider) {
    return new RoomLessonTypeManager_Factory(daoProvider, lessonDaoProvider, contextProvider);
  }

  /**
   * The order is dao, lesson DAO, context. Here context comes last, unlike in
   * RoomLessonManager_Factory.
   */
  public static RoomLessonTypeManager newInstance(RoomLessonTypeDao dao, RoomLessonDao lessonDao,
      Context context) {
    return new RoomLessonTypeManager(dao, lessonDao, context);
  }
}
