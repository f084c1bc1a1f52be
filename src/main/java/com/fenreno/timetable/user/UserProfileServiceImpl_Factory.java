/*
 * Builds UserProfileServiceImpl for the dependency graph: create() stores four providers, and
 * get() resolves each of them on every call. get() hands the values to newInstance(), the one
 * place here the constructor runs.
 */
package com.fenreno.timetable.user;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import de.fenreno.cloudapi.helper.account.AccountService;
import de.fenreno.cloudapi.services.InstitutionService;

import javax.inject.Provider;

/**
 * Dagger factory for UserProfileServiceImpl. It holds one provider per constructor argument and
 * caches nothing; the component wraps it to keep the single instance.
 */
public final class UserProfileServiceImpl_Factory implements Factory<UserProfileServiceImpl> {
  private final Provider<AccountService> accountServiceProvider;

  /**
   * Typed to the AppStartService interface rather than its implementation, so whatever the graph
   * binds to that interface fills it.
   */
  private final Provider<AppStartService> appStartServiceProvider;

  private final Provider<InstitutionService> institutionServiceProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public UserProfileServiceImpl_Factory(Provider<AccountService> accountServiceProvider,
      Provider<AppStartService> appStartServiceProvider,
      Provider<InstitutionService> institutionServiceProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.appStartServiceProvider = appStartServiceProvider;
    this.institutionServiceProvider = institutionServiceProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserProfileServiceImpl get() {
    // Providers are asked in constructor order, account service first and preferences last, so one
    // that throws stops the build before the later ones are asked.
    return newInstance(accountServiceProvider.get(), appStartServiceProvider.get(), institutionServiceProvider.get(), prefsProvider.get());
  }

  public static UserProfileServiceImpl_Factory create(
      Provider<AccountService> accountServiceProvider,
      Provider<AppStartService> appStartServiceProvider,
      Provider<InstitutionService> institutionServiceProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new UserProfileServiceImpl_Factory(accountServiceProvider, appStartServiceProvider, institutionServiceProvider, prefsProvider);
  }

  /**
   * Takes the four dependencies in the constructor's order; callers that already hold them can
   * build the service without providers.
   */
  public static UserProfileServiceImpl newInstance(AccountService accountService,
      AppStartService appStartService, InstitutionService institutionService,
      SharedPreferences prefs) {
    return new UserProfileServiceImpl(accountService, appStartService, institutionService, prefs);
  }
}
