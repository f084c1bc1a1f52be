/*
 * Builds AccountServiceImpl for Dagger from a context, shared preferences and a backend service,
 * each read from its own provider whenever an instance is made. create() wires the providers, and
 * get() resolves them and hands them to newInstance, the only place that calls the constructor.
 */
package de.fenreno.cloudapi.helper.account;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import de.fenreno.cloudapi.core.backend.BackendService;

import javax.inject.Provider;

/**
 * Dagger factory for AccountServiceImpl. It holds one provider per constructor argument and caches
 * nothing; the component wraps it to keep the single instance.
 */
public final class AccountServiceImpl_Factory implements Factory<AccountServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<BackendService> backendServiceProvider;

  public AccountServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BackendService> backendServiceProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.backendServiceProvider = backendServiceProvider;
  }

  @Override
  public AccountServiceImpl get() {
    // Each call queries all three providers again, in constructor order, so what it receives
    // depends on how those providers are scoped.
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get(), backendServiceProvider.get());
  }

  public static AccountServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BackendService> backendServiceProvider) {
    return new AccountServiceImpl_Factory(contextProvider, sharedPreferencesProvider, backendServiceProvider);
  }

  /**
   * Takes ready values directly, for use where the dependencies are already at hand and no
   * providers are involved.
   */
  public static AccountServiceImpl newInstance(Context context, SharedPreferences sharedPreferences,
      BackendService backendService) {
    return new AccountServiceImpl(context, sharedPreferences, backendService);
  }
}
