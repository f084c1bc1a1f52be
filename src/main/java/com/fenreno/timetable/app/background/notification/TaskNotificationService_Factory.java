/*
 * Creates TaskNotificationService objects for Dagger from providers for the context, task manager,
 * default preferences and notification manager. The constructor or create stores the providers.
 * get resolves the four in field order and passes them through newInstance to the service
 * constructor. No instance is kept, so each get builds a new service.
 */
package com.fenreno.timetable.app.background.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenreno.database.room.RoomTaskManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskNotificationService_Factory implements Factory<TaskNotificationService> {
  /**
   * Holding providers defers resolution until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RoomTaskManager> taskManagerProvider;

  private final Provider<SharedPreferences> defaultPrefsProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public TaskNotificationService_Factory(
      Provider<Context> contextProvider,
      Provider<RoomTaskManager> taskManagerProvider,
      Provider<SharedPreferences> defaultPrefsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.defaultPrefsProvider = defaultPrefsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Each of the four providers is called once per invocation. An exception from any of them means
   * no service is made.
   */
  @Override
  public TaskNotificationService get() {
    return newInstance(
        contextProvider.get(),
        taskManagerProvider.get(),
        defaultPrefsProvider.get(),
        notificationManagerProvider.get());
  }

  public static TaskNotificationService_Factory create(
      Provider<Context> contextProvider,
      Provider<RoomTaskManager> taskManagerProvider,
      Provider<SharedPreferences> defaultPrefsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new TaskNotificationService_Factory(
        contextProvider,
        taskManagerProvider,
        defaultPrefsProvider,
        notificationManagerProvider);
  }

  /**
   * Constructs the service directly from ready dependencies. Preferences follow the task manager,
   * in the constructor's order.
   */
  public static TaskNotificationService newInstance(
      Context context,
      RoomTaskManager taskManager,
      SharedPreferences defaultPrefs,
      NotificationManager notificationManager) {
    return new TaskNotificationService(
        context,
        taskManager,
        defaultPrefs,
        notificationManager);
  }
}
