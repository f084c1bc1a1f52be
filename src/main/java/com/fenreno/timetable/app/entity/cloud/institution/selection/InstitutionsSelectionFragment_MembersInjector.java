/*
 * Fills the backend and reporter fields of an InstitutionsSelectionFragment from Dagger providers.
 * The injector keeps a Provider for each dependency, and injectMembers gets one value from each
 * and passes it to the matching static setter. Each setter assigns the field directly and may be
 * called alone.
 */
package com.fenreno.timetable.app.entity.cloud.institution.selection;

import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.institution.InstitutionBackend;

import javax.inject.Provider;

public final class InstitutionsSelectionFragment_MembersInjector implements MembersInjector<InstitutionsSelectionFragment> {
  private final Provider<InstitutionBackend> backendProvider;

  private final Provider<Reporter> reporterProvider;

  public InstitutionsSelectionFragment_MembersInjector(
      Provider<InstitutionBackend> backendProvider, Provider<Reporter> reporterProvider) {
    this.backendProvider = backendProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<InstitutionsSelectionFragment> create(
      Provider<InstitutionBackend> backendProvider, Provider<Reporter> reporterProvider) {
    return new InstitutionsSelectionFragment_MembersInjector(backendProvider, reporterProvider);
  }

  @Override
  public void injectMembers(InstitutionsSelectionFragment instance) {
    // Each injection asks the providers anew and overwrites any earlier values in the fragment.
    injectBackend(instance, backendProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectBackend(InstitutionsSelectionFragment instance,
      InstitutionBackend backend) {
    // The fragment's field must not be private for this direct write.
    instance.backend = backend;
  }

  public static void injectReporter(InstitutionsSelectionFragment instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
