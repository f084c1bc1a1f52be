/*
 * Supplies AppStartServiceImpl to the dependency graph: create() wraps a SharedPreferences
 * provider, and get() asks that provider on every call. get() hands the result to newInstance(),
 * the only place here the constructor runs.
 */
package com.fenreno.timetable.user;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AppStartServiceImpl. Unscoped: every get() wraps the shared preferences in a
 * new service.
 */
public final class AppStartServiceImpl_Factory implements Factory<AppStartServiceImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppStartServiceImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppStartServiceImpl get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AppStartServiceImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppStartServiceImpl_Factory(sharedPreferencesProvider);
  }

  /**
   * Takes the preferences directly, for callers that already hold them and need no provider.
   */
  public static AppStartServiceImpl newInstance(SharedPreferences sharedPreferences) {
    return new AppStartServiceImpl(sharedPreferences);
  }
}
