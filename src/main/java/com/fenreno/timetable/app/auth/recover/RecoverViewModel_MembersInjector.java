/*
 * Assigns an AccountService and a Reporter to a RecoverViewModel using Dagger members injection.
 * It holds one Provider for each, and on every injectMembers() call it reads both and writes them
 * into the view model's fields through static setters.
 */
package com.fenreno.timetable.app.auth.recover;

import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

public final class RecoverViewModel_MembersInjector implements MembersInjector<RecoverViewModel> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<Reporter> reporterProvider;

  public RecoverViewModel_MembersInjector(Provider<AccountService> accountServiceProvider,
      Provider<Reporter> reporterProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<RecoverViewModel> create(
      Provider<AccountService> accountServiceProvider, Provider<Reporter> reporterProvider) {
    return new RecoverViewModel_MembersInjector(accountServiceProvider, reporterProvider);
  }

  @Override
  public void injectMembers(RecoverViewModel instance) {
    // Both Providers are read again on each call, so injecting the same view model twice
    // overwrites both fields with whatever the Providers return the second time.
    injectAccountService(instance, accountServiceProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectAccountService(RecoverViewModel instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectReporter(RecoverViewModel instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
