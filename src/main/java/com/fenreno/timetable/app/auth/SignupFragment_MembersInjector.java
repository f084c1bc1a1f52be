/*
 * Supplies a SignupFragment with a UserProfileService, an AccountService and a Reporter through
 * Dagger members injection. Three Providers are held from construction. Each injectMembers() call
 * takes one value from every Provider and writes it into the matching fragment field through a
 * static setter.
 */
package com.fenreno.timetable.app.auth;

import com.fenreno.timetable.misc.analytics.Reporter;
import com.fenreno.timetable.user.UserProfileService;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<Reporter> reporterProvider;

  public SignupFragment_MembersInjector(Provider<UserProfileService> userProfileServiceProvider,
      Provider<AccountService> accountServiceProvider, Provider<Reporter> reporterProvider) {
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<SignupFragment> create(
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<AccountService> accountServiceProvider, Provider<Reporter> reporterProvider) {
    return new SignupFragment_MembersInjector(userProfileServiceProvider, accountServiceProvider, reporterProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    // Fields are filled in the listed order, each get() just before its write; a failing get()
    // leaves the fields after it untouched, and a null instance throws NullPointerException only
    // after the first get() has run.
    injectUserProfileService(instance, userProfileServiceProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectUserProfileService(SignupFragment instance,
      UserProfileService userProfileService) {
    instance.userProfileService = userProfileService;
  }

  public static void injectAccountService(SignupFragment instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  /**
   * Writes the argument as given, so a null reporter is stored as null.
   */
  public static void injectReporter(SignupFragment instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
