/*
 * Builds RoomExamTypeManager instances for dependency injection from three providers: the
 * exam-type DAO, a Context and the exam DAO. get() asks each provider for a value on every call
 * and passes them to newInstance, which calls the constructor in that argument order.
 */
package com.fenreno.database.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomExamTypeManager_Factory implements Factory<RoomExamTypeManager> {
  private final Provider<RoomExamTypeDao> daoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RoomExamDao> examDaoProvider;

  public RoomExamTypeManager_Factory(Provider<RoomExamTypeDao> daoProvider,
      Provider<Context> contextProvider, Provider<RoomExamDao> examDaoProvider) {
    this.daoProvider = daoProvider;
    this.contextProvider = contextProvider;
    this.examDaoProvider = examDaoProvider;
  }

  @Override
  public RoomExamTypeManager get() {
    // No instance is cached here; each call builds a new manager.
    return newInstance(daoProvider.get(), contextProvider.get(), examDaoProvider.get());
  }

  public static RoomExamTypeManager_Factory create(Provider<RoomExamTypeDao> daoProvider,
      Provider<Context> contextProvider, Provider<RoomExamDao> examDaoProvider) {
    return new RoomExamTypeManager_Factory(daoProvider, contextProvider, examDaoProvider);
  }

  public static RoomExamTypeManager newInstance(RoomExamTypeDao dao, Context context,
      RoomExamDao examDao) {
    return new RoomExamTypeManager(dao, context, examDao);
  }
}
