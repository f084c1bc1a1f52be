/*
 * Injects an AccountService into a HomeViewModel. injectMembers asks the stored provider for a
 * value on every call and writes it to the view model's accountService field through the static
 * setter, which can also be called directly.
 */
package com.fenreno.timetable.app.ui.home.activity;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<AccountService> accountServiceProvider;

  public HomeViewModel_MembersInjector(Provider<AccountService> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<AccountService> accountServiceProvider) {
    return new HomeViewModel_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    injectAccountService(instance, accountServiceProvider.get());
  }

  public static void injectAccountService(HomeViewModel instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }
}
