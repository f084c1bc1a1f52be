/*
 * A Dagger MembersInjector for SelectionViewModel that holds a single InstitutionService provider.
 * injectMembers takes a value from that provider and assigns it to the view model's
 * institutionService field through the static helper, which can also be used on its own.
 */
package com.fenreno.timetable.app.ui.institution.selection;

import dagger.MembersInjector;

import de.fenreno.cloudapi.services.InstitutionService;

import javax.inject.Provider;

public final class SelectionViewModel_MembersInjector implements MembersInjector<SelectionViewModel> {
  private final Provider<InstitutionService> institutionServiceProvider;

  public SelectionViewModel_MembersInjector(
      Provider<InstitutionService> institutionServiceProvider) {
    this.institutionServiceProvider = institutionServiceProvider;
  }

  public static MembersInjector<SelectionViewModel> create(
      Provider<InstitutionService> institutionServiceProvider) {
    return new SelectionViewModel_MembersInjector(institutionServiceProvider);
  }

  @Override
  public void injectMembers(SelectionViewModel instance) {
    injectInstitutionService(instance, institutionServiceProvider.get());
  }

  public static void injectInstitutionService(SelectionViewModel instance,
      InstitutionService institutionService) {
    instance.institutionService = institutionService;
  }
}
