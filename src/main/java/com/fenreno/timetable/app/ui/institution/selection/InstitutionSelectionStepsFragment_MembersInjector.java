/*
 * A Dagger MembersInjector that fills the institutionService field of an
 * InstitutionSelectionStepsFragment. create and the constructor keep the provider. injectMembers
 * asks that provider for a value at injection time and hands it to the static helper, which
 * assigns the field directly.
 */
package com.fenreno.timetable.app.ui.institution.selection;

import dagger.MembersInjector;

import de.fenreno.cloudapi.services.InstitutionService;

import javax.inject.Provider;

public final class InstitutionSelectionStepsFragment_MembersInjector implements MembersInjector<InstitutionSelectionStepsFragment> {
  private final Provider<InstitutionService> institutionServiceProvider;

  public InstitutionSelectionStepsFragment_MembersInjector(
      Provider<InstitutionService> institutionServiceProvider) {
    this.institutionServiceProvider = institutionServiceProvider;
  }

  public static MembersInjector<InstitutionSelectionStepsFragment> create(
      Provider<InstitutionService> institutionServiceProvider) {
    return new InstitutionSelectionStepsFragment_MembersInjector(institutionServiceProvider);
  }

  @Override
  public void injectMembers(InstitutionSelectionStepsFragment instance) {
    // The provider is queried on each call, not once when the injector is built.
    injectInstitutionService(instance, institutionServiceProvider.get());
  }

  public static void injectInstitutionService(InstitutionSelectionStepsFragment instance,
      InstitutionService institutionService) {
    instance.institutionService = institutionService;
  }
}
