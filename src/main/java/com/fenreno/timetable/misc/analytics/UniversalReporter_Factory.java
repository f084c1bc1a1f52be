/*
 * Builds UniversalReporter from a FirebaseReporter, a MixpanelReporter and SharedPreferences, each
 * taken from its own Dagger provider. create wraps the providers once; get then resolves all three
 * and hands them to newInstance, which only calls the constructor.
 */
package com.fenreno.timetable.misc.analytics;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniversalReporter_Factory implements Factory<UniversalReporter> {
  private final Provider<FirebaseReporter> firebaseReporterProvider;

  private final Provider<MixpanelReporter> mixpanelReporterProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public UniversalReporter_Factory(Provider<FirebaseReporter> firebaseReporterProvider,
      Provider<MixpanelReporter> mixpanelReporterProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.firebaseReporterProvider = firebaseReporterProvider;
    this.mixpanelReporterProvider = mixpanelReporterProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UniversalReporter get() {
    // Providers are resolved left to right, firebase, mixpanel, prefs, on each call, and nothing
    // is cached here, so whether instances are shared depends on how each provider is bound.
    return newInstance(firebaseReporterProvider.get(), mixpanelReporterProvider.get(), prefsProvider.get());
  }

  public static UniversalReporter_Factory create(
      Provider<FirebaseReporter> firebaseReporterProvider,
      Provider<MixpanelReporter> mixpanelReporterProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new UniversalReporter_Factory(firebaseReporterProvider, mixpanelReporterProvider, prefsProvider);
  }

  public static UniversalReporter newInstance(FirebaseReporter firebaseReporter,
      MixpanelReporter mixpanelReporter, SharedPreferences prefs) {
    return new UniversalReporter(firebaseReporter, mixpanelReporter, prefs);
  }
}
