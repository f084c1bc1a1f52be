/*
 * Supplies RatingServiceImpl objects as a Dagger Factory: get asks the SharedPreferences provider
 * for a value each time and passes it to newInstance, which builds a new RatingServiceImpl around
 * it.
 */
package com.fenreno.timetable.app.services.rating;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingServiceImpl_Factory implements Factory<RatingServiceImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RatingServiceImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RatingServiceImpl get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  /**
   * Equivalent to the public constructor; both only store the provider without resolving it.
   */
  public static RatingServiceImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RatingServiceImpl_Factory(sharedPreferencesProvider);
  }

  public static RatingServiceImpl newInstance(SharedPreferences sharedPreferences) {
    return new RatingServiceImpl(sharedPreferences);
  }
}
