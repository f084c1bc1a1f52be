/*
 * Lets Dagger build a RoomTaskManager from a task DAO provider and a Context provider; create
 * wraps the providers, and get() reads both and hands them to newInstance, which calls the
 * constructor.
 */
package com.fenreno.database.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new RoomTaskManager on every get() and keeps no instance itself.
 */
public final class RoomTaskManager_Factory implements Factory<RoomTaskManager> {
  private final Provider<RoomTaskDao> daoProvider;

  private final Provider<Context> contextProvider;

  public RoomTaskManager_Factory(Provider<RoomTaskDao> daoProvider,
      Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Both providers are asked again on every call, so sharing of the DAO or Context is up to their
   * scoping.
   */
  @Override
  public RoomTaskManager get() {
    return newInstance(daoProvider.get(), contextProvider.get());
  }

  public static RoomTaskManager_Factory create(Provider<RoomTaskDao> daoProvider,
      Provider<Context> contextProvider) {
    return new RoomTaskManager_Factory(daoProvider, contextProvider);
  }

  public static RoomTaskManager newInstance(RoomTaskDao dao,
      Context context) {
    return new RoomTaskManager(dao, context);
  }
}
