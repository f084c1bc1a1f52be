/*
 * Supplies a TimeTableFragment with five collaborators taken from Dagger providers: app service,
 * app settings, lesson manager, week service and reporter. The constructor and the static create
 * factory only store the providers, and nothing is fetched until injectMembers runs. That call
 * invokes get() on each provider once and passes the result to a matching static setter that
 * writes the fragment's field. Because the setters assign fields directly rather than through
 * methods, those fields must be reachable from this package.
 */
package com.fenreno.timetable.app.ui.timetable;

import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.app.services.lesson.WeekService;
import com.fenreno.timetable.app.ui.settings.AppSettings;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeTableFragment_MembersInjector implements MembersInjector<TimeTableFragment> {
  private final Provider<AppService> appServiceProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<WeekService> weekServiceProvider;

  private final Provider<Reporter> reporterProvider;

  public TimeTableFragment_MembersInjector(Provider<AppService> appServiceProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<RoomLessonManager> lessonManagerProvider, Provider<WeekService> weekServiceProvider,
      Provider<Reporter> reporterProvider) {
    this.appServiceProvider = appServiceProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.lessonManagerProvider = lessonManagerProvider;
    this.weekServiceProvider = weekServiceProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Behaves exactly like the constructor but returns the result typed as the MembersInjector
   * interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<TimeTableFragment> create(Provider<AppService> appServiceProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<RoomLessonManager> lessonManagerProvider, Provider<WeekService> weekServiceProvider,
      Provider<Reporter> reporterProvider) {
    return new TimeTableFragment_MembersInjector(appServiceProvider, appSettingsProvider, lessonManagerProvider, weekServiceProvider, reporterProvider);
  }

  /**
   * Fields are filled in declaration order; if a provider throws, the fields before it are already
   * set and those after it keep their previous values.
   */
  @Override
  public void injectMembers(TimeTableFragment instance) {
    injectAppService(instance, appServiceProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectLessonManager(instance, lessonManagerProvider.get());
    injectWeekService(instance, weekServiceProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  /**
   * Each static setter overwrites whatever the field held, so calling injectMembers a second time
   * replaces all five values with fresh provider results.
   */
  public static void injectAppService(TimeTableFragment instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectAppSettings(TimeTableFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectLessonManager(TimeTableFragment instance,
      RoomLessonManager lessonManager) {
    instance.lessonManager = lessonManager;
  }

  public static void injectWeekService(TimeTableFragment instance, WeekService weekService) {
    instance.weekService = weekService;
  }

  public static void injectReporter(TimeTableFragment instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
