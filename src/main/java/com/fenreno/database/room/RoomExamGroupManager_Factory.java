/*
 * Dagger factory that builds RoomExamGroupManager from three providers: get() asks each one for a
 * value and passes them to the constructor through newInstance.
 */
package com.fenreno.database.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomExamGroupManager_Factory implements Factory<RoomExamGroupManager> {
  private final Provider<RoomExamGroupDao> daoProvider;

  private final Provider<RoomExamDao> examDaoProvider;

  private final Provider<Context> contextProvider;

  public RoomExamGroupManager_Factory(Provider<RoomExamGroupDao> daoProvider,
      Provider<RoomExamDao> examDaoProvider, Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.examDaoProvider = examDaoProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call creates a new manager and calls every provider again; whether the DAOs and context
   * are shared depends on those providers.
   */
  @Override
  public RoomExamGroupManager get() {
    return newInstance(daoProvider.get(), examDaoProvider.get(), contextProvider.get());
  }

  public static RoomExamGroupManager_Factory create(Provider<RoomExamGroupDao> daoProvider,
      Provider<RoomExamDao> examDaoProvider, Provider<Context> contextProvider) {
    return new RoomExamGroupManager_Factory(daoProvider, examDaoProvider, contextProvider);
  }

  /**
   * Arguments follow the constructor order: dao, exam dao, then context.
   */
  public static RoomExamGroupManager newInstance(RoomExamGroupDao dao, RoomExamDao examDao,
      Context context) {
    return new RoomExamGroupManager(dao, examDao, context);
  }
}
