/*
 * A Dagger factory that builds an AppSettingsImpl from a Context and a SharedPreferences. create
 * stores the two providers, and get pulls a value from each one and passes them to newInstance.
 * The factory keeps no instance itself, so each get call constructs a new AppSettingsImpl.
 */
package com.fenreno.timetable.app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsImpl_Factory implements Factory<AppSettingsImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public AppSettingsImpl_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppSettingsImpl get() {
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static AppSettingsImpl_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new AppSettingsImpl_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Calls the constructor directly with ready values, with no providers involved.
   */
  public static AppSettingsImpl newInstance(Context context, SharedPreferences preferences) {
    return new AppSettingsImpl(context, preferences);
  }
}
