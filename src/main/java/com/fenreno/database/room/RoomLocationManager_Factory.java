/*
 * Builds RoomLocationManager instances for Dagger from three providers: the location DAO, the
 * lesson DAO and an Android Context. get() takes one value from each provider and passes them in
 * that order to newInstance, which calls the constructor directly.
 */
package com.fenreno.database.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RoomLocationManager_Factory implements Factory<RoomLocationManager> {
  private final Provider<RoomLocationDao> daoProvider;

  private final Provider<RoomLessonDao> lessonDaoProvider;

  private final Provider<Context> contextProvider;

  public RoomLocationManager_Factory(Provider<RoomLocationDao> daoProvider,
      Provider<RoomLessonDao> lessonDaoProvider, Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.contextProvider = contextProvider;
  }

  // Every call asks each provider again, so whether the dependencies are shared depends on how
  // those providers are scoped.
  @Override
  public RoomLocationManager get() {
    return newInstance(daoProvider.get(), lessonDaoProvider.get(), contextProvider.get());
  }

  public static RoomLocationManager_Factory create(Provider<RoomLocationDao> daoProvider,
      Provider<RoomLessonDao> lessonDaoProvider, Provider<Context> contextProvider) {
    return new RoomLocationManager_Factory(daoProvider, lessonDaoProvider, contextProvider);
  }

  public static RoomLocationManager newInstance(RoomLocationDao dao, RoomLessonDao lessonDao,
      Context context) {
    return new RoomLocationManager(dao, lessonDao, context);
  }
}
