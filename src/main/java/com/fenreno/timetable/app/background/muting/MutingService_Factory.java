/*
 * Builds MutingService objects for Dagger from nine providers: the context, lesson helper, audio
 * manager, notification manager, holiday manager, preferences, app service, muting notification
 * service and timetable manager. create or the constructor only stores the providers. get asks
 * each provider for its value in field order and passes the values to newInstance, which calls the
 * MutingService constructor with the same argument order. The factory keeps no instance, so each
 * get builds a new MutingService; whether its dependencies are shared depends on how each provider
 * is scoped.
 */
package com.fenreno.timetable.app.background.muting;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.background.notification.MutingNotificationService;
import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.app.services.lesson.LessonHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MutingService_Factory implements Factory<MutingService> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get runs, not
   * when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LessonHelper> lessonHelperProvider;

  private final Provider<AudioManager> systemAudioServiceProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<RoomHolidayManager> holidayManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<MutingNotificationService> mutingNotificationServiceProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  public MutingService_Factory(
      Provider<Context> contextProvider,
      Provider<LessonHelper> lessonHelperProvider,
      Provider<AudioManager> systemAudioServiceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<AppService> appServiceProvider,
      Provider<MutingNotificationService> mutingNotificationServiceProvider,
      Provider<RoomTimetableManager> timetableManagerProvider) {
    this.contextProvider = contextProvider;
    this.lessonHelperProvider = lessonHelperProvider;
    this.systemAudioServiceProvider = systemAudioServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.holidayManagerProvider = holidayManagerProvider;
    this.prefsProvider = prefsProvider;
    this.appServiceProvider = appServiceProvider;
    this.mutingNotificationServiceProvider = mutingNotificationServiceProvider;
    this.timetableManagerProvider = timetableManagerProvider;
  }

  /**
   * Each provider's get is called once per call here, in field order. If any provider throws, no
   * MutingService is constructed.
   */
  @Override
  public MutingService get() {
    return newInstance(
        contextProvider.get(),
        lessonHelperProvider.get(),
        systemAudioServiceProvider.get(),
        notificationManagerProvider.get(),
        holidayManagerProvider.get(),
        prefsProvider.get(),
        appServiceProvider.get(),
        mutingNotificationServiceProvider.get(),
        timetableManagerProvider.get());
  }

  /**
   * Only forwards to the constructor. All nine parameter types differ, so a wrong argument order
   * fails to compile instead of wiring the wrong dependency.
   */
  public static MutingService_Factory create(
      Provider<Context> contextProvider,
      Provider<LessonHelper> lessonHelperProvider,
      Provider<AudioManager> systemAudioServiceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<AppService> appServiceProvider,
      Provider<MutingNotificationService> mutingNotificationServiceProvider,
      Provider<RoomTimetableManager> timetableManagerProvider) {
    return new MutingService_Factory(
        contextProvider,
        lessonHelperProvider,
        systemAudioServiceProvider,
        notificationManagerProvider,
        holidayManagerProvider,
        prefsProvider,
        appServiceProvider,
        mutingNotificationServiceProvider,
        timetableManagerProvider);
  }

  /**
   * Lets a caller that already holds all nine dependencies build a MutingService without
   * providers. The arguments reach the constructor in the order they arrive: context first and
   * timetable manager last.
   */
  public static MutingService newInstance(
      Context context,
      LessonHelper lessonHelper,
      AudioManager systemAudioService,
      NotificationManager notificationManager,
      RoomHolidayManager holidayManager,
      SharedPreferences prefs,
      AppService appService,
      MutingNotificationService mutingNotificationService,
      RoomTimetableManager timetableManager) {
    return new MutingService(
        context,
        lessonHelper,
        systemAudioService,
        notificationManager,
        holidayManager,
        prefs,
        appService,
        mutingNotificationService,
        timetableManager);
  }
}
