/*
 * Lets Dagger construct InstitutionBackend from a backend service and an account service. create()
 * stores the two providers, and get() resolves them and passes them to newInstance, which calls
 * the constructor.
 */
package de.fenreno.cloudapi.helper.institution;

import dagger.internal.Factory;

import de.fenreno.cloudapi.core.backend.BackendService;
import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

/**
 * Dagger factory for InstitutionBackend. Unscoped: every get() builds a new backend from the two
 * providers.
 */
public final class InstitutionBackend_Factory implements Factory<InstitutionBackend> {
  private final Provider<BackendService> backendServiceProvider;

  private final Provider<AccountService> accountServiceProvider;

  public InstitutionBackend_Factory(Provider<BackendService> backendServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    this.backendServiceProvider = backendServiceProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public InstitutionBackend get() {
    // The providers are queried on every call, backend service before account service, matching
    // the constructor's order.
    return newInstance(backendServiceProvider.get(), accountServiceProvider.get());
  }

  public static InstitutionBackend_Factory create(Provider<BackendService> backendServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    return new InstitutionBackend_Factory(backendServiceProvider, accountServiceProvider);
  }

  /**
   * Usable without providers when both services are already at hand.
   */
  public static InstitutionBackend newInstance(BackendService backendService,
      AccountService accountService) {
    return new InstitutionBackend(backendService, accountService);
  }
}
