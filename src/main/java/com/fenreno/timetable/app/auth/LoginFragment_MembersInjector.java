/*
 * Puts an AccountService and a UserProfileService into a LoginFragment's fields through Dagger
 * members injection. The injector keeps one Provider per dependency. injectMembers() pulls a value
 * from each Provider and passes it to a static setter that writes the field directly, so those
 * fields cannot be private.
 */
package com.fenreno.timetable.app.auth;

import com.fenreno.timetable.user.UserProfileService;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  public LoginFragment_MembersInjector(Provider<AccountService> accountServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<AccountService> accountServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new LoginFragment_MembersInjector(accountServiceProvider, userProfileServiceProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The account service is fetched and set before the profile service; if the second get()
    // throws, the fragment keeps the new accountService and an unchanged userProfileService.
    injectAccountService(instance, accountServiceProvider.get());
    injectUserProfileService(instance, userProfileServiceProvider.get());
  }

  public static void injectAccountService(LoginFragment instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectUserProfileService(LoginFragment instance,
      UserProfileService userProfileService) {
    instance.userProfileService = userProfileService;
  }
}
