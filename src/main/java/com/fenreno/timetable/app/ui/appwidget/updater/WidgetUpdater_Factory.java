/*
 * Builds WidgetUpdater objects for Dagger from an AppWidgetManager and a WidgetStorage. get pulls
 * one value from each stored provider and passes them to newInstance, which calls the
 * WidgetUpdater constructor. No instance is kept between calls.
 */
package com.fenreno.timetable.app.ui.appwidget.updater;

import android.appwidget.AppWidgetManager;

import com.fenreno.timetable.app.ui.appwidget.setup.WidgetStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetUpdater_Factory implements Factory<WidgetUpdater> {
  private final Provider<AppWidgetManager> appWidgetManagerProvider;

  private final Provider<WidgetStorage> widgetStorageProvider;

  public WidgetUpdater_Factory(
      Provider<AppWidgetManager> appWidgetManagerProvider,
      Provider<WidgetStorage> widgetStorageProvider) {
    this.appWidgetManagerProvider = appWidgetManagerProvider;
    this.widgetStorageProvider = widgetStorageProvider;
  }

  /**
   * Each call asks both providers again and returns a new WidgetUpdater. The updater gets whatever
   * WidgetStorage its provider hands out at that moment.
   */
  @Override
  public WidgetUpdater get() {
    return newInstance(appWidgetManagerProvider.get(), widgetStorageProvider.get());
  }

  public static WidgetUpdater_Factory create(
      Provider<AppWidgetManager> appWidgetManagerProvider,
      Provider<WidgetStorage> widgetStorageProvider) {
    return new WidgetUpdater_Factory(appWidgetManagerProvider, widgetStorageProvider);
  }

  /**
   * Builds a WidgetUpdater directly from values the caller already has, without going through
   * providers.
   */
  public static WidgetUpdater newInstance(
      AppWidgetManager appWidgetManager, WidgetStorage widgetStorage) {
    return new WidgetUpdater(appWidgetManager, widgetStorage);
  }
}
