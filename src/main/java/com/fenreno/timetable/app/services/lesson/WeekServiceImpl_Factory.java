/*
 * Produces WeekServiceImpl objects: each get call reads one SharedPreferences value from the held
 * provider and passes it to the WeekServiceImpl constructor through newInstance.
 */
package com.fenreno.timetable.app.services.lesson;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekServiceImpl_Factory implements Factory<WeekServiceImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  public WeekServiceImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WeekServiceImpl get() {
    return newInstance(preferencesProvider.get());
  }

  public static WeekServiceImpl_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new WeekServiceImpl_Factory(preferencesProvider);
  }

  /**
   * Callable without a provider, for example to build an instance around a specific
   * SharedPreferences object.
   */
  public static WeekServiceImpl newInstance(SharedPreferences preferences) {
    return new WeekServiceImpl(preferences);
  }
}
