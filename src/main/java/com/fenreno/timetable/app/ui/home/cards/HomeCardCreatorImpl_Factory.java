/*
 * Builds HomeCardCreatorImpl objects for Dagger from eight providers: the timetable, subject and
 * lesson managers, shared preferences, the user profile service, the card oracle, the reporter and
 * the app service. The public constructor and create() do nothing but store the providers, so no
 * dependency is resolved while the factory is being set up. get() then reads one value from each
 * provider, in constructor order, and hands them to newInstance, which calls the
 * HomeCardCreatorImpl constructor directly.
 */
package com.fenreno.timetable.app.ui.home.cards;

import android.content.SharedPreferences;

import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomSubjectManager;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.misc.analytics.Reporter;
import com.fenreno.timetable.user.UserProfileServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCardCreatorImpl_Factory implements Factory<HomeCardCreatorImpl> {
  private final Provider<RoomTimetableManager> scheduleManagerProvider;

  private final Provider<RoomSubjectManager> subjectManagerProvider;

  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<UserProfileServiceImpl> userProfileServiceProvider;

  private final Provider<HomeCardOracle> oracleProvider;

  private final Provider<Reporter> reporterProvider;

  private final Provider<AppService> appServiceProvider;

  public HomeCardCreatorImpl_Factory(
      Provider<RoomTimetableManager> scheduleManagerProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<UserProfileServiceImpl> userProfileServiceProvider,
      Provider<HomeCardOracle> oracleProvider,
      Provider<Reporter> reporterProvider,
      Provider<AppService> appServiceProvider) {
    this.scheduleManagerProvider = scheduleManagerProvider;
    this.subjectManagerProvider = subjectManagerProvider;
    this.lessonManagerProvider = lessonManagerProvider;
    this.prefsProvider = prefsProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.oracleProvider = oracleProvider;
    this.reporterProvider = reporterProvider;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public HomeCardCreatorImpl get() {
    // Nothing is cached between calls. Each get() asks all eight providers again, so the creator
    // only shares collaborators where a provider itself returns the same object.
    return newInstance(scheduleManagerProvider.get(), subjectManagerProvider.get(), lessonManagerProvider.get(), prefsProvider.get(), userProfileServiceProvider.get(), oracleProvider.get(), reporterProvider.get(), appServiceProvider.get());
  }

  /**
   * Returns the concrete factory type rather than Factory, and only wraps the providers.
   */
  public static HomeCardCreatorImpl_Factory create(
      Provider<RoomTimetableManager> scheduleManagerProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<UserProfileServiceImpl> userProfileServiceProvider,
      Provider<HomeCardOracle> oracleProvider,
      Provider<Reporter> reporterProvider,
      Provider<AppService> appServiceProvider) {
    return new HomeCardCreatorImpl_Factory(scheduleManagerProvider, subjectManagerProvider, lessonManagerProvider, prefsProvider, userProfileServiceProvider, oracleProvider, reporterProvider, appServiceProvider);
  }

  /**
   * Creates the creator from values already in hand, skipping the providers entirely. get() also
   * goes through this method, so a change to the constructor's parameters must be made here and in
   * get().
   */
  public static HomeCardCreatorImpl newInstance(RoomTimetableManager scheduleManager,
      RoomSubjectManager subjectManager, RoomLessonManager lessonManager,
      SharedPreferences prefs, UserProfileServiceImpl userProfileService, HomeCardOracle oracle,
      Reporter reporter, AppService appService) {
    return new HomeCardCreatorImpl(scheduleManager, subjectManager, lessonManager, prefs, userProfileService, oracle, reporter, appService);
  }
}
