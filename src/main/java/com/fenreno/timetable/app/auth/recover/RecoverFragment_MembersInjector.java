/*
 * Sets the AccountService and Reporter fields of a RecoverFragment through Dagger members
 * injection. The two Providers given at construction are read on each injectMembers() call, and
 * their values go to static setters that assign the fragment's fields.
 */
package com.fenreno.timetable.app.auth.recover;

import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

public final class RecoverFragment_MembersInjector implements MembersInjector<RecoverFragment> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<Reporter> reporterProvider;

  public RecoverFragment_MembersInjector(Provider<AccountService> accountServiceProvider,
      Provider<Reporter> reporterProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Same as the constructor; the Provider arguments are only kept here and are not read until
   * injectMembers() runs.
   */
  public static MembersInjector<RecoverFragment> create(
      Provider<AccountService> accountServiceProvider, Provider<Reporter> reporterProvider) {
    return new RecoverFragment_MembersInjector(accountServiceProvider, reporterProvider);
  }

  @Override
  public void injectMembers(RecoverFragment instance) {
    // accountService is written first; if reporterProvider.get() then throws, the fragment keeps
    // the new accountService and its old reporter.
    injectAccountService(instance, accountServiceProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectAccountService(RecoverFragment instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectReporter(RecoverFragment instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
