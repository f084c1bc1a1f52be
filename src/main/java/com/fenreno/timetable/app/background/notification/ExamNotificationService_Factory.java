/*
 * Creates ExamNotificationService objects for Dagger from providers for the context, app service,
 * exam manager, default preferences and notification manager. The constructor or create stores the
 * providers. get resolves each one in field order and passes the values to newInstance, which
 * calls the service constructor in that same order. No instance is kept, so every get yields a new
 * service.
 */
package com.fenreno.timetable.app.background.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenreno.database.room.RoomExamManager;
import com.fenreno.timetable.app.services.app.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamNotificationService_Factory implements Factory<ExamNotificationService> {
  /**
   * Holding providers defers each lookup until get is called, instead of when the factory is
   * built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<RoomExamManager> examManagerProvider;

  private final Provider<SharedPreferences> defaultPrefsProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public ExamNotificationService_Factory(
      Provider<Context> contextProvider,
      Provider<AppService> appServiceProvider,
      Provider<RoomExamManager> examManagerProvider,
      Provider<SharedPreferences> defaultPrefsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.appServiceProvider = appServiceProvider;
    this.examManagerProvider = examManagerProvider;
    this.defaultPrefsProvider = defaultPrefsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Calls each of the five providers once per invocation. A failure in any of them stops
   * construction before the service exists.
   */
  @Override
  public ExamNotificationService get() {
    return newInstance(
        contextProvider.get(),
        appServiceProvider.get(),
        examManagerProvider.get(),
        defaultPrefsProvider.get(),
        notificationManagerProvider.get());
  }

  public static ExamNotificationService_Factory create(
      Provider<Context> contextProvider,
      Provider<AppService> appServiceProvider,
      Provider<RoomExamManager> examManagerProvider,
      Provider<SharedPreferences> defaultPrefsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new ExamNotificationService_Factory(
        contextProvider,
        appServiceProvider,
        examManagerProvider,
        defaultPrefsProvider,
        notificationManagerProvider);
  }

  /**
   * Usable directly when the five dependencies are already at hand. The SharedPreferences value
   * goes in the fourth position, after the exam manager and before the notification manager.
   */
  public static ExamNotificationService newInstance(
      Context context,
      AppService appService,
      RoomExamManager examManager,
      SharedPreferences defaultPrefs,
      NotificationManager notificationManager) {
    return new ExamNotificationService(
        context,
        appService,
        examManager,
        defaultPrefs,
        notificationManager);
  }
}
