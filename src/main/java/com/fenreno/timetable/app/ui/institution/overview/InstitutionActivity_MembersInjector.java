/*
 * A Dagger MembersInjector that fills four fields of an InstitutionActivity: institution backend,
 * institution service, shared preferences and reporter. The constructor and create only store the
 * four providers. injectMembers asks each provider for a value and assigns it through the matching
 * static helper, in the order backend, service, prefs, reporter. The static helpers each set one
 * field directly, so they can also be called on their own with a ready value.
 */
package com.fenreno.timetable.app.ui.institution.overview;

import android.content.SharedPreferences;

import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.institution.InstitutionBackend;
import de.fenreno.cloudapi.services.InstitutionService;

import javax.inject.Provider;

public final class InstitutionActivity_MembersInjector implements MembersInjector<InstitutionActivity> {
  private final Provider<InstitutionBackend> institutionBackendProvider;

  private final Provider<InstitutionService> institutionServiceProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Reporter> reporterProvider;

  public InstitutionActivity_MembersInjector(
      Provider<InstitutionBackend> institutionBackendProvider,
      Provider<InstitutionService> institutionServiceProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Reporter> reporterProvider) {
    this.institutionBackendProvider = institutionBackendProvider;
    this.institutionServiceProvider = institutionServiceProvider;
    this.prefsProvider = prefsProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<InstitutionActivity> create(
      Provider<InstitutionBackend> institutionBackendProvider,
      Provider<InstitutionService> institutionServiceProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Reporter> reporterProvider) {
    return new InstitutionActivity_MembersInjector(institutionBackendProvider, institutionServiceProvider, prefsProvider, reporterProvider);
  }

  @Override
  public void injectMembers(InstitutionActivity instance) {
    // Each provider's get is called on every injectMembers call. Whether the same object comes
    // back each time depends on how that provider is bound.
    injectInstitutionBackend(instance, institutionBackendProvider.get());
    injectInstitutionService(instance, institutionServiceProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectInstitutionBackend(InstitutionActivity instance,
      InstitutionBackend institutionBackend) {
    // The direct assignment needs the activity field to be accessible from this package.
    instance.institutionBackend = institutionBackend;
  }

  public static void injectInstitutionService(InstitutionActivity instance,
      InstitutionService institutionService) {
    instance.institutionService = institutionService;
  }

  public static void injectPrefs(InstitutionActivity instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectReporter(InstitutionActivity instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
