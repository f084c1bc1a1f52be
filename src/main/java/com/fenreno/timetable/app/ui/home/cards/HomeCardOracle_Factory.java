/*
 * Supplies HomeCardOracle objects for Dagger from four providers: the app start service, an
 * Android Context, the lesson manager and shared preferences. create() and the constructor just
 * keep the providers. get() reads each provider once per call and forwards the values to
 * newInstance, which invokes the HomeCardOracle constructor with them in that same order.
 */
package com.fenreno.timetable.app.ui.home.cards;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.timetable.user.AppStartService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCardOracle_Factory implements Factory<HomeCardOracle> {
  private final Provider<AppStartService> appStartServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public HomeCardOracle_Factory(
      Provider<AppStartService> appStartServiceProvider,
      Provider<Context> contextProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.appStartServiceProvider = appStartServiceProvider;
    this.contextProvider = contextProvider;
    this.lessonManagerProvider = lessonManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public HomeCardOracle get() {
    // No value is kept from earlier calls, so each get() asks every provider again and builds a
    // new oracle.
    return newInstance(appStartServiceProvider.get(), contextProvider.get(), lessonManagerProvider.get(), prefsProvider.get());
  }

  public static HomeCardOracle_Factory create(
      Provider<AppStartService> appStartServiceProvider,
      Provider<Context> contextProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new HomeCardOracle_Factory(appStartServiceProvider, contextProvider, lessonManagerProvider, prefsProvider);
  }

  public static HomeCardOracle newInstance(AppStartService appStartService, Context context,
      RoomLessonManager lessonManager, SharedPreferences prefs) {
    return new HomeCardOracle(appStartService, context, lessonManager, prefs);
  }
}
