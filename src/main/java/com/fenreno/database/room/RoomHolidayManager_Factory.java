/*
 * Builds RoomHolidayManager instances for Dagger, taking a dao and a Context from their providers
 * on each get call.
 */
package com.fenreno.database.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomHolidayManager_Factory implements Factory<RoomHolidayManager> {
  private final Provider<RoomHolidayDao> daoProvider;

  private final Provider<Context> contextProvider;

  public RoomHolidayManager_Factory(Provider<RoomHolidayDao> daoProvider,
      Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoomHolidayManager get() {
    // Both providers are asked again on each call, so whether managers share a dao or a context
    // depends on how those providers are scoped.
    return newInstance(daoProvider.get(), contextProvider.get());
  }

  public static RoomHolidayManager_Factory create(Provider<RoomHolidayDao> daoProvider,
      Provider<Context> contextProvider) {
    return new RoomHolidayManager_Factory(daoProvider, contextProvider);
  }

  /**
   * Lets callers build a manager directly from a dao and a context, without providers.
   */
  public static RoomHolidayManager newInstance(RoomHolidayDao dao, Context context) {
    return new RoomHolidayManager(dao, context);
  }
}
