/*
 * Gives a WidgetSetupActivity its app service, timetable manager, widget storage and reporter
 * under Dagger's MembersInjector contract. The four providers are stored at construction, and
 * injectMembers fetches one value from each. Each value then goes through a static setter that
 * writes the activity's field directly. Nothing is cached, so each injection asks every provider
 * again.
 */
package com.fenreno.timetable.app.ui.appwidget.setup;

import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetSetupActivity_MembersInjector implements MembersInjector<WidgetSetupActivity> {
  private final Provider<AppService> appServiceProvider;

  /**
   * This provider yields a RoomTimetableManager but fills the activity's field named
   * scheduleManager, so the provider, setter and field names do not match the type name.
   */
  private final Provider<RoomTimetableManager> scheduleManagerProvider;

  private final Provider<WidgetStorage> widgetStorageProvider;

  private final Provider<Reporter> reporterProvider;

  public WidgetSetupActivity_MembersInjector(
      Provider<AppService> appServiceProvider,
      Provider<RoomTimetableManager> scheduleManagerProvider,
      Provider<WidgetStorage> widgetStorageProvider,
      Provider<Reporter> reporterProvider) {
    this.appServiceProvider = appServiceProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
    this.widgetStorageProvider = widgetStorageProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<WidgetSetupActivity> create(
      Provider<AppService> appServiceProvider,
      Provider<RoomTimetableManager> scheduleManagerProvider,
      Provider<WidgetStorage> widgetStorageProvider,
      Provider<Reporter> reporterProvider) {
    return new WidgetSetupActivity_MembersInjector(
        appServiceProvider, scheduleManagerProvider, widgetStorageProvider, reporterProvider);
  }

  /**
   * Fills the fields in the order app service, schedule manager, widget storage, reporter. A
   * provider that throws stops the fields after it from being set.
   */
  @Override
  public void injectMembers(WidgetSetupActivity instance) {
    injectAppService(instance, appServiceProvider.get());
    injectScheduleManager(instance, scheduleManagerProvider.get());
    injectWidgetStorage(instance, widgetStorageProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectAppService(WidgetSetupActivity instance, AppService appService) {
    instance.appService = appService;
  }

  /**
   * Like the other setters, this one can be called with a value the caller already holds. It does
   * no null check and needs the field to be visible from this package.
   */
  public static void injectScheduleManager(
      WidgetSetupActivity instance, RoomTimetableManager scheduleManager) {
    instance.scheduleManager = scheduleManager;
  }

  public static void injectWidgetStorage(
      WidgetSetupActivity instance, WidgetStorage widgetStorage) {
    instance.widgetStorage = widgetStorage;
  }

  public static void injectReporter(WidgetSetupActivity instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
