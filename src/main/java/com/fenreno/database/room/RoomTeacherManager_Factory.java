/*
 * Supplies RoomTeacherManager objects to Dagger. On each get() the three providers are asked for a
 * value, and newInstance passes those values straight to the manager's constructor. create() only
 * wraps the public constructor. newInstance builds a manager without providers when a teacher DAO,
 * a lesson DAO and a Context are already at hand.
 */
package com.fenreno.database.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new RoomTeacherManager on every get() and keeps no instance itself.
 */
public final class RoomTeacherManager_Factory implements Factory<RoomTeacherManager> {
  private final Provider<RoomTeacherDao> daoProvider;

  private final Provider<RoomLessonDao> lessonDaoProvider;

  private final Provider<Context> contextProvider;

  public RoomTeacherManager_Factory(Provider<RoomTeacherDao> daoProvider,
      Provider<RoomLessonDao> lessonDaoProvider,
      Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomTeacherManager get() {
    // The providers are called in the constructor's argument order: teacher DAO, then lesson DAO,
    // then context.
    return newInstance(daoProvider.get(), lessonDaoProvider.get(), contextProvider.get());
  }

  public static RoomTeacherManager_Factory create(Provider<RoomTeacherDao> daoProvider,
      Provider<RoomLessonDao> lessonDaoProvider,
      Provider<Context> contextProvider) {
    return new RoomTeacherManager_Factory(daoProvider, lessonDaoProvider, contextProvider);
  }

  public static RoomTeacherManager newInstance(RoomTeacherDao dao,
      RoomLessonDao lessonDao,
      Context context) {
    return new RoomTeacherManager(dao, lessonDao, context);
  }
}
