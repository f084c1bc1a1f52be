/*
 * Fills the institution backend, account service and reporter fields of a RegionSelectionFragment
 * from Dagger providers. The injector holds one Provider per dependency, and injectMembers asks
 * each one for a value and hands it to a static setter. Each setter can also be called on its own
 * with a ready value.
 */
package com.fenreno.timetable.app.entity.cloud.region;

import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.account.AccountService;
import de.fenreno.cloudapi.helper.institution.InstitutionBackend;

import javax.inject.Provider;

public final class RegionSelectionFragment_MembersInjector implements MembersInjector<RegionSelectionFragment> {
  private final Provider<InstitutionBackend> institutionBackendProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<Reporter> reporterProvider;

  public RegionSelectionFragment_MembersInjector(
      Provider<InstitutionBackend> institutionBackendProvider,
      Provider<AccountService> accountServiceProvider, Provider<Reporter> reporterProvider) {
    this.institutionBackendProvider = institutionBackendProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<RegionSelectionFragment> create(
      Provider<InstitutionBackend> institutionBackendProvider,
      Provider<AccountService> accountServiceProvider, Provider<Reporter> reporterProvider) {
    return new RegionSelectionFragment_MembersInjector(institutionBackendProvider, accountServiceProvider, reporterProvider);
  }

  @Override
  public void injectMembers(RegionSelectionFragment instance) {
    // Each call asks the providers again and overwrites the fields, so whether the fragment gets a
    // new or a shared instance depends on how each Provider is bound.
    injectInstitutionBackend(instance, institutionBackendProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectInstitutionBackend(RegionSelectionFragment instance,
      InstitutionBackend institutionBackend) {
    // Assigns the field directly, so the fragment's field must stay visible within this package
    // rather than private.
    instance.institutionBackend = institutionBackend;
  }

  public static void injectAccountService(RegionSelectionFragment instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectReporter(RegionSelectionFragment instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
