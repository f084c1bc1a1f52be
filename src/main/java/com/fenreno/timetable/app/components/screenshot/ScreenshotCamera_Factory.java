/*
 * Dagger factory for ScreenshotCamera. get draws AppSettings from its provider on each call and
 * builds a new camera with them, newInstance builds one from settings passed in directly, and
 * create wraps a provider in a new factory.
 */
package com.fenreno.timetable.app.components.screenshot;

import com.fenreno.timetable.app.ui.settings.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshotCamera_Factory implements Factory<ScreenshotCamera> {
  private final Provider<AppSettings> appSettingsProvider;

  public ScreenshotCamera_Factory(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public ScreenshotCamera get() {
    return newInstance(appSettingsProvider.get());
  }

  public static ScreenshotCamera_Factory create(Provider<AppSettings> appSettingsProvider) {
    return new ScreenshotCamera_Factory(appSettingsProvider);
  }

  public static ScreenshotCamera newInstance(AppSettings appSettings) {
    return new ScreenshotCamera(appSettings);
  }
}
