/*
 * Gives an AppStartWorker its AccountService through Dagger members injection, using the single
 * Provider passed at construction.
 */
package com.fenreno.timetable.app.background.jobs;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

public final class AppStartWorker_MembersInjector implements MembersInjector<AppStartWorker> {
  private final Provider<AccountService> accountServiceProvider;

  public AppStartWorker_MembersInjector(Provider<AccountService> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<AppStartWorker> create(
      Provider<AccountService> accountServiceProvider) {
    return new AppStartWorker_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(AppStartWorker instance) {
    // The Provider is read again on every call, and its value is written straight into the
    // worker's accountService field, replacing any value set before.
    injectAccountService(instance, accountServiceProvider.get());
  }

  public static void injectAccountService(AppStartWorker instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }
}
