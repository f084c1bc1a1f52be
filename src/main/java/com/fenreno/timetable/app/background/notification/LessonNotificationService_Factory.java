/*
 * Creates LessonNotificationService objects for Dagger from providers for the context,
 * preferences, lesson helper, timetable manager and notification manager. The constructor or
 * create only stores the providers. get resolves them in field order and hands the values to
 * newInstance, which passes them straight to the service constructor. Nothing is cached, so each
 * get builds a separate service.
 */
package com.fenreno.timetable.app.background.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.services.lesson.LessonHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonNotificationService_Factory implements Factory<LessonNotificationService> {
  /**
   * Providers let the lookups wait until get, instead of happening when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<LessonHelper> lessonHelperProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public LessonNotificationService_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<LessonHelper> lessonHelperProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.lessonHelperProvider = lessonHelperProvider;
    this.timetableManagerProvider = timetableManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Each provider is asked once per call, in declaration order. If one of them throws, no service
   * is returned.
   */
  @Override
  public LessonNotificationService get() {
    return newInstance(
        contextProvider.get(),
        prefsProvider.get(),
        lessonHelperProvider.get(),
        timetableManagerProvider.get(),
        notificationManagerProvider.get());
  }

  public static LessonNotificationService_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<LessonHelper> lessonHelperProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new LessonNotificationService_Factory(
        contextProvider,
        prefsProvider,
        lessonHelperProvider,
        timetableManagerProvider,
        notificationManagerProvider);
  }

  /**
   * Builds the service directly from values the caller already has. Preferences come second here,
   * unlike the exam and task factories, where they follow the manager.
   */
  public static LessonNotificationService newInstance(
      Context context,
      SharedPreferences prefs,
      LessonHelper lessonHelper,
      RoomTimetableManager timetableManager,
      NotificationManager notificationManager) {
    return new LessonNotificationService(
        context,
        prefs,
        lessonHelper,
        timetableManager,
        notificationManager);
  }
}
