/*
 * Fills the Context and institution service fields of an InstitutionCreationPresenter from Dagger
 * providers. injectMembers takes one value from each Provider, the context first, and hands it to
 * a static setter that writes the field directly. The setters can also be used alone.
 */
package com.fenreno.timetable.app.entity.cloud.institution.creation;

import android.content.Context;

import dagger.MembersInjector;

import de.fenreno.cloudapi.services.InstitutionService;

import javax.inject.Provider;

public final class InstitutionCreationPresenter_MembersInjector implements MembersInjector<InstitutionCreationPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<InstitutionService> institutionServiceProvider;

  public InstitutionCreationPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<InstitutionService> institutionServiceProvider) {
    this.contextProvider = contextProvider;
    this.institutionServiceProvider = institutionServiceProvider;
  }

  public static MembersInjector<InstitutionCreationPresenter> create(
      Provider<Context> contextProvider, Provider<InstitutionService> institutionServiceProvider) {
    return new InstitutionCreationPresenter_MembersInjector(contextProvider, institutionServiceProvider);
  }

  @Override
  public void injectMembers(InstitutionCreationPresenter instance) {
    // The fields are only set when injectMembers runs, so the presenter must not use them before
    // that call.
    injectContext(instance, contextProvider.get());
    injectInstitutionService(instance, institutionServiceProvider.get());
  }

  public static void injectContext(InstitutionCreationPresenter instance, Context context) {
    // Requires the presenter's context field to be visible in this package.
    instance.context = context;
  }

  public static void injectInstitutionService(InstitutionCreationPresenter instance,
      InstitutionService institutionService) {
    instance.institutionService = institutionService;
  }
}
