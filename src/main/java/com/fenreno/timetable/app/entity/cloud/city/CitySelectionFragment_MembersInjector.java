/*
 * Dagger members injector that fills the institutionBackend and reporter fields of a
 * CitySelectionFragment. injectMembers draws one value from each provider, the backend first and
 * then the reporter, and writes each one through its public static inject method, so either field
 * can also be set on its own.
 */
package com.fenreno.timetable.app.entity.cloud.city;

import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.institution.InstitutionBackend;

import javax.inject.Provider;

public final class CitySelectionFragment_MembersInjector implements MembersInjector<CitySelectionFragment> {
  private final Provider<InstitutionBackend> institutionBackendProvider;

  private final Provider<Reporter> reporterProvider;

  public CitySelectionFragment_MembersInjector(Provider<InstitutionBackend> institutionBackendProvider, Provider<Reporter> reporterProvider) {

    this.institutionBackendProvider = institutionBackendProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Only stores the providers, and none of them is called until injectMembers runs.
   */
  public static MembersInjector<CitySelectionFragment> create(Provider<InstitutionBackend> institutionBackendProvider, Provider<Reporter> reporterProvider) {
    return new CitySelectionFragment_MembersInjector(institutionBackendProvider, reporterProvider);
  }

  @Override
  public void injectMembers(CitySelectionFragment instance) {
    injectInstitutionBackend(instance, institutionBackendProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectInstitutionBackend(CitySelectionFragment instance, InstitutionBackend institutionBackend) {
    // Assigns the field directly, so it must be visible from this package.
    instance.institutionBackend = institutionBackend;
  }

  public static void injectReporter(CitySelectionFragment instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
