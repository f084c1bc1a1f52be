/*
 * Creates MutingNotificationService objects for Dagger from a Context provider and a
 * NotificationManager provider. get resolves both, context first, and newInstance passes them to
 * the constructor. No instance is cached, so each get returns a new service.
 */
package com.fenreno.timetable.app.background.notification;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MutingNotificationService_Factory implements Factory<MutingNotificationService> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public MutingNotificationService_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Both providers are called on every invocation. The result is a fresh service, not a shared
   * one.
   */
  @Override
  public MutingNotificationService get() {
    return newInstance(
        contextProvider.get(), notificationManagerProvider.get());
  }

  public static MutingNotificationService_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new MutingNotificationService_Factory(contextProvider, notificationManagerProvider);
  }

  /**
   * Lets callers holding both values skip the providers.
   */
  public static MutingNotificationService newInstance(
      Context context, NotificationManager notificationManager) {
    return new MutingNotificationService(context, notificationManager);
  }
}
