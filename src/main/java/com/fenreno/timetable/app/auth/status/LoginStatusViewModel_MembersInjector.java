/*
 * Injects an AppService, an AccountService and a UserProfileService into a LoginStatusViewModel
 * under Dagger members injection. Three Providers are stored when the injector is built.
 * injectMembers() reads them in the order app, account, profile and passes each value to a static
 * setter that assigns the view model's field directly.
 */
package com.fenreno.timetable.app.auth.status;

import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.user.UserProfileService;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

public final class LoginStatusViewModel_MembersInjector implements MembersInjector<LoginStatusViewModel> {
  private final Provider<AppService> appServiceProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  public LoginStatusViewModel_MembersInjector(Provider<AppService> appServiceProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.appServiceProvider = appServiceProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  /**
   * Static factory equal to calling the constructor, with the arguments in the same order; the
   * three Provider types are distinct, so a swapped pair does not compile.
   */
  public static MembersInjector<LoginStatusViewModel> create(
      Provider<AppService> appServiceProvider, Provider<AccountService> accountServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new LoginStatusViewModel_MembersInjector(appServiceProvider, accountServiceProvider, userProfileServiceProvider);
  }

  @Override
  public void injectMembers(LoginStatusViewModel instance) {
    // If a later get() fails, the fields written before it stay set; for example, only appService
    // is replaced when accountServiceProvider.get() throws.
    injectAppService(instance, appServiceProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
    injectUserProfileService(instance, userProfileServiceProvider.get());
  }

  public static void injectAppService(LoginStatusViewModel instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectAccountService(LoginStatusViewModel instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectUserProfileService(LoginStatusViewModel instance,
      UserProfileService userProfileService) {
    instance.userProfileService = userProfileService;
  }
}
