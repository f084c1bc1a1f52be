/*
 * Builds AppServiceImpl objects by constructor injection under Dagger's Factory interface. Five
 * providers are stored at construction. get draws one value from each in a fixed order and
 * forwards them to newInstance, which calls the AppServiceImpl constructor. newInstance can also
 * be called directly with plain objects, bypassing the providers.
 */
package com.fenreno.timetable.app.services.app;

import android.content.Context;

import com.fenreno.database.room.StundenplanDatabase;
import com.fenreno.timetable.user.AppStartService;
import com.fenreno.timetable.user.UserProfileService;

import dagger.internal.Factory;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

public final class AppServiceImpl_Factory implements Factory<AppServiceImpl> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<AppStartService> appStartServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<StundenplanDatabase> stundenplanDatabaseProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  public AppServiceImpl_Factory(Provider<AccountService> accountServiceProvider,
      Provider<AppStartService> appStartServiceProvider, Provider<Context> contextProvider,
      Provider<StundenplanDatabase> stundenplanDatabaseProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.appStartServiceProvider = appStartServiceProvider;
    this.contextProvider = contextProvider;
    this.stundenplanDatabaseProvider = stundenplanDatabaseProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  @Override
  public AppServiceImpl get() {
    // Providers are queried left to right, account service first and user profile service last, on
    // every call. Nothing is cached here, so a second get call builds a second AppServiceImpl.
    return newInstance(accountServiceProvider.get(), appStartServiceProvider.get(), contextProvider.get(), stundenplanDatabaseProvider.get(), userProfileServiceProvider.get());
  }

  public static AppServiceImpl_Factory create(Provider<AccountService> accountServiceProvider,
      Provider<AppStartService> appStartServiceProvider, Provider<Context> contextProvider,
      Provider<StundenplanDatabase> stundenplanDatabaseProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new AppServiceImpl_Factory(accountServiceProvider, appStartServiceProvider, contextProvider, stundenplanDatabaseProvider, userProfileServiceProvider);
  }

  public static AppServiceImpl newInstance(AccountService accountService,
      AppStartService appStartService, Context context, StundenplanDatabase stundenplanDatabase,
      UserProfileService userProfileService) {
    // Argument order must match the AppServiceImpl constructor's parameter order. All five
    // parameter types differ, so a mismatch fails to compile rather than silently swapping values.
    return new AppServiceImpl(accountService, appStartService, context, stundenplanDatabase, userProfileService);
  }
}
