/*
 * Fills the institution service and reporter fields of an InstitutionCreationActivity from Dagger
 * providers. injectMembers takes one value from each Provider, the service first and then the
 * reporter, and passes it to the matching static setter. The setters write the fields directly and
 * can be called alone with an existing value.
 */
package com.fenreno.timetable.app.entity.cloud.institution.creation;

import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import de.fenreno.cloudapi.services.InstitutionService;

import javax.inject.Provider;

public final class InstitutionCreationActivity_MembersInjector implements MembersInjector<InstitutionCreationActivity> {
  private final Provider<InstitutionService> institutionServiceProvider;

  private final Provider<Reporter> reporterProvider;

  public InstitutionCreationActivity_MembersInjector(
      Provider<InstitutionService> institutionServiceProvider, Provider<Reporter> reporterProvider) {
    this.institutionServiceProvider = institutionServiceProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<InstitutionCreationActivity> create(
      Provider<InstitutionService> institutionServiceProvider, Provider<Reporter> reporterProvider) {
    return new InstitutionCreationActivity_MembersInjector(institutionServiceProvider, reporterProvider);
  }

  @Override
  public void injectMembers(InstitutionCreationActivity instance) {
    // Nothing is cached here: a repeated injectMembers call asks both providers again and
    // overwrites the fields.
    injectInstitutionService(instance, institutionServiceProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectInstitutionService(InstitutionCreationActivity instance,
      InstitutionService institutionService) {
    // This is a direct field write, so the activity's field cannot be private.
    instance.institutionService = institutionService;
  }

  public static void injectReporter(InstitutionCreationActivity instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
